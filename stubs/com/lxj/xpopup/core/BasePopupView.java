package com.lxj.xpopup.core;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import app.popup.PopupDialog;
import app.popup.PopupInfo;

/**
 * Replacement for XPopup's BasePopupView (XPopup is not served), joined to the project's vendored
 * part in app.popup: show() puts this view into an app.popup.PopupDialog, which sizes its window
 * from popupInfo. The view fills the window, draws the shadow colour and holds the popup's own
 * layout (getImplLayoutId) in a container whose place the subclasses choose; a tap outside that
 * container dismisses when popupInfo allows it. The view is a LifecycleOwner: created on the first
 * show, resumed while showing, stopped when dismissed (destroyed if isDestroyOnDismiss).
 */
public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    public PopupInfo popupInfo;
    protected PopupDialog dialog;
    protected View popupImplView;
    protected final SizeLimitLayout implContainer;
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private boolean created;

    public BasePopupView(@NonNull Context context) {
        super(context);
        implContainer = new SizeLimitLayout(context);
        // Swallows taps inside the popup so that only taps outside it reach this view.
        implContainer.setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupInfo == null || Boolean.TRUE.equals(popupInfo.dismissOnTouchOutside)) {
                    dismiss();
                }
            }
        });
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** The popup's own view; by default the layout of getImplLayoutId. */
    protected View createImplView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), parent, false);
    }

    /** Where the popup sits in the window. */
    protected abstract FrameLayout.LayoutParams createContainerParams();

    public int getMaxWidth() {
        return popupInfo != null ? popupInfo.maxWidth : 0;
    }

    public int getMaxHeight() {
        return popupInfo != null ? popupInfo.maxHeight : 0;
    }

    protected int getShadowBgColor() {
        return 0x7F000000;
    }

    protected void onCreate() {
    }

    public View getPopupImplView() {
        return popupImplView;
    }

    /** The root of the popup's own layout, as a data binding expects it. */
    public View getContentView() {
        return popupImplView;
    }

    public BasePopupView show() {
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        if (!created) {
            created = true;
            popupImplView = createImplView(implContainer);
            implContainer.addView(popupImplView);
            addView(implContainer, createContainerParams());
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            onCreate();
        }
        implContainer.maxWidth = getMaxWidth();
        implContainer.maxHeight = getMaxHeight();
        setBackgroundColor(Boolean.TRUE.equals(popupInfo.hasShadow) ? getShadowBgColor() : 0);
        if (dialog == null) {
            dialog = new PopupDialog(getContext()).attachPopupContainer(this);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    onDismissed();
                }
            });
        }
        dialog.show();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void onDismissed() {
        if (Boolean.TRUE.equals(popupInfo.isDestroyOnDismiss)) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
            dialog = null;
        } else {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /** Holds the popup's layout, capping its size at the popup's maximum width and height. */
    protected static class SizeLimitLayout extends FrameLayout {
        int maxWidth;
        int maxHeight;

        SizeLimitLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // A layout of a fixed size wider or taller than the maximum is held to it too.
            for (int i = 0; i < getChildCount(); i++) {
                ViewGroup.LayoutParams params = getChildAt(i).getLayoutParams();
                if (maxWidth > 0 && params.width > maxWidth) params.width = maxWidth;
                if (maxHeight > 0 && params.height > maxHeight) params.height = maxHeight;
            }
            super.onMeasure(limit(widthMeasureSpec, maxWidth), limit(heightMeasureSpec, maxHeight));
        }

        private static int limit(int spec, int max) {
            if (max <= 0) {
                return spec;
            }
            int mode = MeasureSpec.getMode(spec);
            int size = mode == MeasureSpec.UNSPECIFIED ? max : Math.min(MeasureSpec.getSize(spec), max);
            return MeasureSpec.makeMeasureSpec(size, mode == MeasureSpec.EXACTLY ? mode : MeasureSpec.AT_MOST);
        }
    }

    static FrameLayout.LayoutParams wrap(int gravity) {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
    }
}
