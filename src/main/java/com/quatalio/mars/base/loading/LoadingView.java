/*
 * An abstract FrameLayout base for a view that shows failure and empty states, with subclasses
 * supplying the images, texts and action button. It keeps a main view reference and a ViewBinder.
 * The reload and empty click handlers pass clicks to that binder when one is set and ignore them
 * otherwise.
 */
package com.quatalio.mars.base.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.ui.loading.FailedImageListener;
import app.ui.loading.LoadingMarker;
import app.ui.loading.LoadingStateCallbacks;
import app.ui.loading.ViewBinder;

import kotlin.jvm.internal.Intrinsics;

public abstract class LoadingView extends FrameLayout implements LoadingStateCallbacks, LoadingMarker, FailedImageListener {

    /**
     * Public and also reachable through getMainView/setMainView; nothing here sets it, so it stays
     * null until a caller assigns it.
     */
    public View mainView;
    /**
     * Receives both reload and empty clicks; may be null, in which case both click handlers do
     * nothing.
     */
    public ViewBinder reloadClickListener;

    /**
     * 失败的图片
     */
    @Override
    public abstract void setFailedImage(int res);

    /**
     * 失败的文本信息
     */
    public abstract void setFailText(String text);

    /**
     * 主要空数据文本信息，如“暂无列表数据”
     */
    public abstract void setMainEmptyTitle(String mainTitle);

    /**
     * 空数据图片
     */
    public abstract void setEmptyImage(int image);

    /**
     * 次要空数据文本信息，如“暂无列表数据”
     */
    public abstract void setViceEmptyTitle(String viceTitle);

    /**
     * 操作按钮文本信息
     */
    public abstract void setActionButton(String action, View.OnClickListener listener);

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Intrinsics.checkNotNull throws a NullPointerException for a null context.
        Intrinsics.checkNotNull(context);

    }

    public final View getMainView() {
        return mainView;
    }

    public final void setMainView(View mainView) {
        this.mainView = mainView;
    }

    public final void setReloadClickListener(ViewBinder viewBinder) {
        reloadClickListener = viewBinder;
    }

    /**
     * Reads the listener once into a local, then forwards the clicked view to the binder only when
     * one is set.
     */
    public void onReloadClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        ViewBinder viewBinder = reloadClickListener;
        if (viewBinder != null) {
            viewBinder.onReloadClick(v);
        }
    }

    /**
     * Same forwarding as onReloadClick, but calls the binder's onEmptyClick with the view that was
     * clicked.
     */
    public void onEmptyClick(View emptyView) {
        Intrinsics.checkNotNullParameter(emptyView, "emptyView");
        ViewBinder viewBinder = reloadClickListener;
        if (viewBinder != null) {
            viewBinder.onEmptyClick(emptyView);
        }
    }
}
