/*
 * Prompts the user to turn on app notifications. The companion's showIfNotificationsDisabled shows
 * the dialog only while a flag in AppContext is unset and the system reports notifications off,
 * and it sets that flag before showing. The dialog is cancelable and dismissable, and its open
 * button sends the user to the notification settings through ViewUtils before dismissing.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.NotificationManagerCompat;
import androidx.databinding.ViewDataBinding;

import com.quatalio.mars.databinding.DialogNotifySettingBinding;

import app.util.ViewUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.context.AppContext;

public final class NotifySettingDialog extends ExternalFailureCallback {
  /**
   * Static holder for the companion, so callers reach showIfNotificationsDisabled without an
   * instance.
   */
  public static final Companion Companion2 = new Companion(null);

  /**
   * Filled in onCreateView. Code that reads it earlier hits the uninitialized-property exception.
   */
  public DialogNotifySettingBinding binding;

  @Override
  public boolean isCancelable() {
    return true;
  }

  @Override
  public boolean isDismissable() {
    return true;
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
    Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
    Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
    DialogNotifySettingBinding binding = DialogNotifySettingBinding.inflate(layoutInflater, viewGroup, false);
    Intrinsics.checkNotNullExpressionValue(binding, "DialogNotifySettingBindi\u2026flater, viewGroup, false)");
    this.binding = binding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("dialogNotifySettingBinding");
      throw null;
    }
    binding.open.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        // Settings are opened first, while the dialog's context is still in use, and the dialog is
        // dismissed afterwards.
        ViewUtils.openNotificationSettings(NotifySettingDialog.this.getContext());
        NotifySettingDialog.this.dismiss();
      }
    });
    ViewDataBinding binding2 = this.binding;
    if (binding2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("dialogNotifySettingBinding");
      throw null;
    }
    View root = binding2.getRoot();
    Intrinsics.checkNotNullExpressionValue(root, "dialogNotifySettingBinding.root");
    return root;
  }

  public NotifySettingDialog(Context context) {
    super(context);
    Intrinsics.checkNotNullParameter(context, "context");
  }

  public static final class Companion {
    public Companion() {
    }

    /**
     * Show the notification permission dialog when notifications are not enabled.
     *
     * @param context The context
     * @return Whether the dialog is shown
     */
    public final boolean showIfNotificationsDisabled(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      // The stored flag is checked first, so the system is not queried once the prompt has been
      // shown.
      if (AppContext.isNotifyDialogShown()) {
        return false;
      }
      NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
      Intrinsics.checkNotNullExpressionValue(notificationManager, "NotificationManagerCompat.from(context)");
      // Enabled notifications mean there is nothing to ask for. In that case the flag stays unset,
      // and the prompt can still appear later if they get turned off.
      if (notificationManager.areNotificationsEnabled()) {
        return false;
      }
      // The flag is set before show, so the prompt appears at most once even if the user ignores
      // it. The true result tells the caller a dialog went up.
      AppContext.setNotifyDialogShown(true);
      new NotifySettingDialog(context).show();
      return true;
    }

    public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }
}
