/*
 * Shows a reward popup that displays a coin amount as "+N". Its claim button dismisses the popup
 * and then runs an optional reward callback. The companion offers two entry points: show reads the
 * account's gems balance and is skipped once ConfigStore holds the first_show_reward_dialog flag,
 * and showForCoins shows a given amount. Both skip zero. Creating the view sets that flag, so the
 * first-time path fires at most once. show(callback) fills in the window animation and coin text
 * after super.show, relying on onCreateView having filled the binding by then.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.quatalio.mars.app.user.AccountManager;
import com.quatalio.mars.databinding.WelcomeGiftDialogBinding;

import app.config.ConfigStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WelcomeGiftDialog extends ExternalFailureCallback {
  public static final Companion Companion2 = new Companion(null);

  /**
   * The amount shown in tvCoins, fixed at construction.
   */
  public final long coins;

  /**
   * Optional; when non-null it is invoked on a claim click, after the dismiss.
   */
  public final Function0<Unit> rewardCallback;

  public WelcomeGiftDialogBinding binding;

  @Override
  public boolean isFullScreen() {
    return false;
  }

  @Override
  public boolean isCancelable() {
    return false;
  }

  @Override
  public boolean isDismissable() {
    return true;
  }

  /**
   * Static accessor used by the anonymous click listener to read the private-style field.
   */
  public static final Function0 access$getRewardCallback$p(WelcomeGiftDialog dialog) {
    return dialog.rewardCallback;
  }

  @Override
  public void show(Function0<Unit> callback) {
    super.show(callback);
    Dialog dialog = getDialog();
    if (dialog != null) {
      Window window = dialog.getWindow();
      if (window != null) {
        window.setWindowAnimations(2131951872);
      }
    }
    // Throws the uninitialized-property exception if super.show did not run onCreateView first.
    WelcomeGiftDialogBinding binding = this.binding;
    WelcomeGiftDialogBinding dialogBinding = binding;
    if (dialogBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("dialogBinding");
      throw null;
    }
    TextView tvCoins = dialogBinding.tvCoins;
    Intrinsics.checkNotNullExpressionValue(tvCoins, "dialogBinding.tvCoins");
    // For coins of 250 the label reads "+250".
    tvCoins.setText("+" + this.coins);
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
    Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
    Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
    // The flag is written as soon as the view is created, so later companion show calls return
    // early whichever way the popup is closed.
    ConfigStore.getOrCreateInstance().putBoolean("first_show_reward_dialog", true);
    WelcomeGiftDialogBinding binding = WelcomeGiftDialogBinding.inflate(layoutInflater, viewGroup, false);
    Intrinsics.checkNotNullExpressionValue(binding, "WelcomeGiftDialogBinding\u2026flater, viewGroup, false)");
    this.binding = binding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("dialogBinding");
      throw null;
    }
    binding.realSub.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        WelcomeGiftDialog.this.dismiss();
        // Dismissal comes first. A null callback makes the click only close the popup.
        Function0 callback = WelcomeGiftDialog.access$getRewardCallback$p(WelcomeGiftDialog.this);
        if (callback != null) {
          callback.invoke();
        }
      }
    });
    ViewDataBinding binding2 = this.binding;
    if (binding2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("dialogBinding");
      throw null;
    }
    View root = binding2.getRoot();
    Intrinsics.checkNotNullExpressionValue(root, "dialogBinding.root");
    return root;
  }

  public WelcomeGiftDialog(Context context, long coins, Function0<Unit> rewardCallback) {
    super(context);
    Intrinsics.checkNotNullParameter(context, "context");
    this.coins = coins;
    this.rewardCallback = rewardCallback;
  }

  public /* synthetic */ WelcomeGiftDialog(Context context, long coins, Function0 rewardCallback,
      int mask, DefaultConstructorMarker marker) {
    // Bit 4 of the mask marks the third argument as defaulted, so mask 4 makes rewardCallback null
    // whatever value was passed.
    this(context, coins, (mask & 4) != 0 ? null : rewardCallback);
  }

  public static final class Companion {
    public Companion() {
    }

    /**
     * 首次显示彩金领取弹窗
     */
    public final void show(Context context, Function0<Unit> rewardCallback) {
      Intrinsics.checkNotNullParameter(context, "context");
      // A zero balance returns without touching the flag, so the popup can still appear once a
      // balance exists.
      long coins = AccountManager.Companion.getInstance().getGemsBalance();
      if (coins == 0L) {
        return;
      }
      // Once the flag has been set by an earlier view creation, this first-time path never shows
      // again.
      if (ConfigStore.getOrCreateInstance().getBoolean("first_show_reward_dialog")) {
        return;
      }
      WelcomeGiftDialog welcomeGiftDialog = new WelcomeGiftDialog(context, coins, null, 4, null);
      welcomeGiftDialog.show(rewardCallback);
    }

    /**
     * 显示指定彩金数量的领取弹窗
     */
    public final void showForCoins(Long coins, Context context, Function0<Unit> rewardCallback) {
      Intrinsics.checkNotNullParameter(context, "context");
      // Only null and zero are rejected. This path ignores the first-show flag, though creating
      // the view still sets it.
      if (coins == null || coins.longValue() == 0L) {
        return;
      }
      WelcomeGiftDialog welcomeGiftDialog = new WelcomeGiftDialog(context, coins.longValue(), null, 4, null);
      welcomeGiftDialog.show(rewardCallback);
    }

    public static void showForCoins$default(Companion companion, Long coins, Context context,
        Function0 callback, int mask, Object marker) {
      // Bit 4 marks the callback as defaulted and replaces it with null before delegating.
      if ((mask & 4) != 0) {
        callback = null;
      }
      companion.showForCoins(coins, context, callback);
    }

    public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }
}
