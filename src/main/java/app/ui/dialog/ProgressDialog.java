/*
 * Wraps a single AlertDialog, built in the constructor around an inflated progress layout. show
 * applies cancelability, makes the window fill the screen with no decor padding and a transparent
 * background, and returns early if the dialog is already visible. dismiss and close both hide it
 * only while it is showing.
 */
package app.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.quatalio.mars.databinding.DialogProgressBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressDialog {
  public Context context;

  public AlertDialog alertDialog;

  public final void show(boolean cancelAble) {
    try {
      final AlertDialog alertDialog = this.alertDialog;
      // An already visible dialog is left alone, so repeated show calls do not re-show it or
      // reapply its settings.
      if (alertDialog.isShowing()) {
        return;
      }
      // Cancelability is set on every show, so each caller decides whether the user can back out.
      alertDialog.setCancelable(cancelAble);
      alertDialog.show();
      // The window's current attributes are copied after show, so only width and height change and
      // the other window settings are kept.
      WindowManager.LayoutParams params = new WindowManager.LayoutParams();
      Window window = alertDialog.getWindow();
      params.copyFrom(window != null ? window.getAttributes() : null);
      // MATCH_PARENT in both directions, so the dialog window fills the screen.
      params.width = WindowManager.LayoutParams.MATCH_PARENT;
      params.height = WindowManager.LayoutParams.MATCH_PARENT;
      window = alertDialog.getWindow();
      if (window != null) {
        window.setAttributes(params);
      }

      window = alertDialog.getWindow();
      if (window != null) {
        View decorView = window.getDecorView();
        if (decorView != null) {
          // Clearing the decor view's padding lets the content reach the window edges.
          decorView.setPadding(0, 0, 0, 0);
        }
      }

      window = alertDialog.getWindow();
      if (window != null) {
        // A ColorDrawable with no color is transparent, so only the inflated layout is visible.
        window.setBackgroundDrawable(new ColorDrawable());
      }
    } catch (Exception e) {
      // Failures while showing are ignored.
    }

  }

  /**
   * The isShowing check makes extra dismiss calls harmless.
   */
  public final void dismiss() {
    if (this.alertDialog.isShowing()) {
      this.alertDialog.dismiss();
    }

  }

  public final void close() {
    this.dismiss();
  }

  public ProgressDialog(Context mContext) {
    super();
    Intrinsics.checkNotNullParameter(mContext, "mContext");
    this.context = mContext;
    AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
    // Inflated with a null parent and without attaching, so the root can be handed to the builder
    // as the dialog's view.
    DialogProgressBinding binding = (DialogProgressBinding) DataBindingUtil.inflate(LayoutInflater.from(this.context), 2131558549, null, false);
    Intrinsics.checkNotNullExpressionValue(binding, "binding");
    builder.setView(binding.getRoot());
    AlertDialog dialog = builder.create();
    Intrinsics.checkNotNullExpressionValue(dialog, "builder.create()");
    this.alertDialog = dialog;
  }
}
