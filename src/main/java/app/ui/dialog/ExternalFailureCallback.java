package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Base of the small dialogs of this package: a subclass gives its content view, and whether back
 * presses cancel it (isCancelable), outside taps close it (isDismissable) and it fills the screen
 * (isFullScreen). show builds and shows the dialog; its callback, if any, runs once it is
 * dismissed.
 */
public abstract class ExternalFailureCallback {
    protected final Context context;
    private Dialog dialog;

    public ExternalFailureCallback(Context context) {
        this.context = context;
    }

    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

    public boolean isFullScreen() {
        return false;
    }

    public boolean isCancelable() {
        return true;
    }

    public boolean isDismissable() {
        return true;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void show() {
        show(null);
    }

    public void show(final Function0<Unit> callback) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(onCreateView(LayoutInflater.from(context), new FrameLayout(context)));
        dialog.setCancelable(isCancelable());
        dialog.setCanceledOnTouchOutside(isCancelable() && isDismissable());
        if (callback != null) {
            dialog.setOnDismissListener(d -> callback.invoke());
        }
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (isFullScreen()) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
        dialog.show();
    }

    public static void show$default(ExternalFailureCallback self, Function0 callback, int mask, Object marker) {
        self.show((mask & 1) != 0 ? null : callback);
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
