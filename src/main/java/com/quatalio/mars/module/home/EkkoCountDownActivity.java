/*
 * Shows a coin purchase screen with a live countdown. onCreate binds the layout, sets up
 * FirstRechargeViewModel, and observes two LiveData streams from it: one fills the first SKU
 * item's coins, price and discount, and the other handles purchase results. The activity registers
 * itself as a listener on the shared CountDownManager instance and removes itself in onDestroy.
 * onTime redraws the remaining time and closes the screen at zero. Unless launched with
 * "auto_status", the content animates in from and back out to an offset derived from the countdown
 * manager's position. A successful purchase stops the countdown, reloads user info and finishes.
 */
package com.quatalio.mars.module.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.quatalio.mars.R;
import com.quatalio.mars.app.user.UserCenter;
import com.quatalio.mars.base.BaseActivity;
import com.quatalio.mars.databinding.ActivityCountdownBinding;
import com.quatalio.mars.module.billing.bi.SkuItem;
import com.quatalio.mars.module.home.viewmodel.FirstRechargeViewModel;
import com.quatalio.tracker.core.TrackParams;

import java.util.List;

import app.context.AppContext;
import com.quatalio.mars.module.billing.result.PurchaseResult;
import app.countdown.CountDownManager;
import app.countdown.CountDownManager.CountDownListener;
import kotlin.jvm.internal.Intrinsics;
import tracker.ext.ReferrerKt;
import tracker.ext.TrackExtensionsKt;
import app.util.AppUtils;
import app.util.CustomToast;
import app.util.LocaleManager;
import app.util.ResourceUtils;
import app.util.ViewExtensionsKt;
import app.util.ViewUtils;

public final class EkkoCountDownActivity extends BaseActivity implements CountDownListener {

    private ActivityCountdownBinding binding;
    private FirstRechargeViewModel viewModel;
    /**
     * These are the pixel offsets where the entry animation starts and the exit animation ends.
     * Both are computed once in onCreate from CountDownManager's position.
     */
    private int pointX;
    private int pointY;
    /**
     * This is true when launched with "auto_status" set. It skips both the entry and exit content
     * animations.
     */
    private boolean auto;

    /**
     * This holds the first item of the latest non-empty SKU list. It is null until that list
     * arrives, and buy taps are ignored while it is null.
     */
    private SkuItem mSkuItem;
    /**
     * This guards against starting a second exit. It is set on the first back press and never
     * reset.
     */
    private boolean backPressed;
    /**
     * This is the time of the last accepted buy tap, used for the one-second debounce.
     */
    private long lastClickBuyTimeStamp = 0;

    public final static EkkoCountDownActivity.Companion Companion = new EkkoCountDownActivity.Companion();
    public static final String TAG = "CountDownActivity";

    /**
     * For entry (exit false), alpha and scale go from 0 to 1 and the content moves from (pointX,
     * pointY) to its place. Exit runs all three in reverse. This four-argument ScaleAnimation
     * scales about the view's top-left corner.
     */
    private final void animationForContent(final boolean exit) {
        float fromAlpha = exit ? 1.0F : 0.0F;
        float toAlpha = exit ? 0.0F : 1.0F;
        AlphaAnimation alpha = new AlphaAnimation(fromAlpha, toAlpha);
        ScaleAnimation scale = new ScaleAnimation(fromAlpha, toAlpha, fromAlpha, toAlpha);
        float from = exit ? 0.0F : (float) this.pointX;
        float to = exit ? (float) this.pointX : 0.0F;
        TranslateAnimation translate = new TranslateAnimation(from, to, exit ? 0.0F : (float) this.pointY, exit ? (float) this.pointY : 0.0F);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(alpha);
        set.addAnimation(scale);
        set.addAnimation(translate);
        // fillAfter keeps the end state, so after the exit animation the content stays hidden
        // until finish takes effect.
        set.setFillAfter(true);
        set.setDuration(300L);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Only the exit animation closes the screen. overridePendingTransition(0, 0) stops
                // a system closing transition from playing after the custom one.
                if (exit) {
                    EkkoCountDownActivity.this.finish();
                    EkkoCountDownActivity.this.overridePendingTransition(0, 0);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        ActivityCountdownBinding binding = this.binding;
        binding.content.startAnimation(set);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Display-cutout mode exists only on API 28 and above. Short-edges mode lets content extend
        // into the short-edge cutout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Window window = this.getWindow();
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(layoutParams);
            }
        }
        ViewDataBinding bindingView = DataBindingUtil.setContentView(this, R.layout.activity_countdown);
        binding = (ActivityCountdownBinding) bindingView;
        ViewUtils.addStatusBarPadding(binding.spaceStatusBar);
        // NewInstanceFactory creates the view model through its no-argument constructor, scoped to
        // this activity.
        ViewModel model = (new ViewModelProvider(
                this, new ViewModelProvider.NewInstanceFactory())).get(FirstRechargeViewModel.class);
        FirstRechargeViewModel rechargeViewModel = (FirstRechargeViewModel) model;
        rechargeViewModel.setUp(this, this.getSupportFragmentManager(), TAG);
        rechargeViewModel.fetchSkuItem(false);
        rechargeViewModel.getItemsLiveData().observe(this, new Observer<List<SkuItem>>() {
            @Override
            public final void onChanged(List<SkuItem> list) {
                // A null or empty list leaves mSkuItem and the views as they were.
                if (list != null && !list.isEmpty()) {
                    mSkuItem = list.get(0);
                    TextView tvCoins = binding.tvCoins;
                    SkuItem coinsItem = mSkuItem;
                    tvCoins.setText(coinsItem != null ? String.valueOf(coinsItem.getCounts()) : null);
                    TextView tvPrice = binding.tvPrice;
                    SkuItem item = mSkuItem;
                    String priceText = null;
                    if (item != null) {
                        String price = item.getPrice();
                        if (price != null) {
                            priceText = price.toString();
                        }
                    }
                    tvPrice.setText(priceText);
                    item = mSkuItem;
                    float disc;
                    if (item != null) {
                        disc = item.getDiscount();
                    } else {
                        disc = 0.0F;
                    }
                    // The discount is treated as a fraction. For example, 0.35 shows 35 in the
                    // save label, and (int) truncates, so 0.359 also shows 35. With a positive
                    // discount the per-unit price appears struck through; otherwise both labels
                    // are hidden.
                    if (disc > 0.0F) {
                        binding.tvSave.setVisibility(View.VISIBLE);
                        TextView tvSaveText = binding.tvSave;
                        tvSaveText.setText(ResourceUtils.getFormattedString(R.string.save_discount, (int) (disc * 100f)));
                        TextView tvOriginalPrice = binding.tvOriginalPrice;
                        tvOriginalPrice.setText(AppUtils.getPerUnitPriceText(mSkuItem));
                        TextPaint paint = tvOriginalPrice.getPaint();
                        paint.setAntiAlias(true);
                        paint = tvOriginalPrice.getPaint();
                        // setFlags replaces the whole flag set with strike-through plus
                        // anti-alias, so the setAntiAlias call above has no lasting effect of its
                        // own.
                        paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    } else {
                        binding.tvOriginalPrice.setVisibility(View.GONE);
                        TextView tvSave = binding.tvSave;
                        tvSave.setVisibility(View.GONE);
                    }
                }
            }
        });
        rechargeViewModel.getResultLiveData().observe(this, new Observer<PurchaseResult>() {
            @Override
            public final void onChanged(PurchaseResult purchaseResult) {
                EkkoCountDownActivity activity = EkkoCountDownActivity.this;
                activity.handlePurchaseResult(purchaseResult);
            }
        });
        viewModel = rechargeViewModel;

        // The close button goes through onBackPressed, so it shares the single-exit guard and the
        // exit animation.
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                onBackPressed();
            }
        });
        binding.layoutBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Taps within 1000 ms of the last accepted tap are dropped. For example, a tap at
                // 5000 ms is accepted, 5600 ms is ignored and 6000 ms is accepted. The timestamp
                // updates even when no item has loaded yet.
                if (Math.abs(System.currentTimeMillis() - lastClickBuyTimeStamp) >= 1000L) {
                    lastClickBuyTimeStamp = System.currentTimeMillis();
                    if (null != mSkuItem && ViewUtils.isActivityAlive(EkkoCountDownActivity.this)) {
                        viewModel.onSkuItemClick(EkkoCountDownActivity.this, mSkuItem, EkkoCountDownActivity.this.getTrackParams());
                    }
                }
            }
        });
        CountDownManager.Companion countDownManager = CountDownManager.Companion;
        // The position is read only here, so later onMove callbacks do not change the animation
        // origin.
        Point position = countDownManager.getInstance().getPosition();
        this.pointX = position.x;
        // Offset from the countdown widget position to the content, used as the animation origin.
        this.pointY = ResourceUtils.dp2px(41.0F) + (position.y - (ViewUtils.getSafeScreenHeight() - ViewUtils.getScreenWidth(this)) / 2);
        // Auto launches show the content at once without the entry animation.
        auto = this.getIntent().getBooleanExtra("auto_status", false);
        if (!auto) {
            animationForContent(false);
        }
        ImageView ivLight = binding.ivLight;
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate_ad);
        if (null != animation) {
            // A linear interpolator keeps the rotation at a constant speed instead of easing at
            // each cycle.
            animation.setInterpolator(new LinearInterpolator());
        }

        ivLight.startAnimation(animation);
        // Registering here lets onTime receive ticks. The listener and the foreground flag are
        // undone in onDestroy.
        countDownManager.getInstance().addListener(this);
        AppContext.setForeground(true);
        TrackExtensionsKt.trackActivityEvent(this, "coins_show", null);
    }


    /**
     * Records whether the channel equals "googleplay" and whether the purchase succeeded as yes/no
     * values, then sends "purchase_coin". On success it stops the countdown, shows a toast,
     * reloads user info and finishes. On failure it shows a toast and the screen stays open for
     * another try.
     */
    private final void handlePurchaseResult(PurchaseResult result) {
        this.getTrackParams().set("google_pay", ViewExtensionsKt.yesNo(Intrinsics.areEqual(result.getChannel(), "googleplay")));
        this.getTrackParams().set("pay_result", ViewExtensionsKt.yesNo(result.isSuccess()));
        TrackExtensionsKt.trackActivityEvent(this, "purchase_coin", null);
        if (result.isSuccess()) {
            CountDownManager.Companion.getInstance().stopCountDown();
            CustomToast.makeText(this, R.string.recharge_success, 0).show();
            UserCenter.Companion.getInstance().loadMainInfo(null);
            finish();
        } else {
            CustomToast.makeText(this, R.string.recharge_failed, 0).show();
        }

    }

    @Override
    public void onMove(final int x, final int y) {
        // This passes the move on to the interface default without using it here.
        CountDownListener.super.onMove(x, y);
    }

    @Override
    public void onTime(final int time) {
        // time is in seconds. Zero closes the screen at once, without the exit animation or the
        // back guard.
        if (time == 0) {
            finish();
            return;
        }

        // For example, 3725 gives hours 1, minutes 3725/60 = 62 % 60 = 2 and seconds 5, so "01",
        // "02" and "05" fill the hour format. 125 gives hours 0, so only "02" and "05" fill the
        // short format. 100 hours or more prints three digits.
        int hours = time / 3600;
        String hoursString = String.format(LocaleManager.getInstance().getLocale(), "%02d", hours);
        String minutesString = String.format(LocaleManager.getInstance().getLocale(), "%02d", time / 60 % 60);
        String secondsString = String.format(LocaleManager.getInstance().getLocale(), "%02d", time % 60);
        String countdownText;
        if (hours <= 0) {
            ActivityCountdownBinding binding = this.binding;
            TextView tvTime = binding.tvTime;
            countdownText = tvTime.getResources().getString(R.string.countdown, minutesString, secondsString);
        } else {
            ActivityCountdownBinding binding = this.binding;
            TextView tvTime = binding.tvTime;
            countdownText = tvTime.getResources().getString(R.string.more_than_1_hour_countdown, hoursString, minutesString, secondsString);
        }

        ActivityCountdownBinding binding = this.binding;
        binding.tvTime.setText(countdownText);

    }

    @Override
    public void onStartTime(final int time) {
        CountDownListener.super.onStartTime(time);
    }

    @Override
    public void onStopTime(boolean responseServer) {
        CountDownListener.super.onStopTime(responseServer);
    }

    @Override
    public void onDestroy() {
        // Undoes onCreate's registration so the shared countdown manager no longer calls into a
        // destroyed activity.
        super.onDestroy();
        AppContext.setForeground(false);
        CountDownManager.Companion.getInstance().removeListener(this);
        ViewUtils.clearInputMethodViews(this);
    }

    @Override
    public void onBackPressed() {
        // Later presses, including close taps, do nothing once an exit has started.
        if (!backPressed) {
            backPressed = true;
            if (auto) {
                this.finish();
                this.overridePendingTransition(0, 0);
            } else {
                animationForContent(true);
            }
        }
    }

    /**
     * This forwards to Companion.launch so callers can use the static form.
     */
    public static final void launch(Activity activity, boolean autoStatus, TrackParams trackParams) {
        Companion.launch(activity, autoStatus, trackParams);
    }

    /**
     * Returns a fixed page name, the same text as TAG.
     */
    @Override
    public String getCurrentPage() {
        return "CountDownActivity";
    }

    public static final class Companion {

        /**
         * overridePendingTransition(0, 0) on the caller removes the system opening transition, so
         * the content animation is the only entry effect.
         */
        public final void launch(Activity activity, boolean autoStatus, TrackParams trackParams) {
            Intent intent = new Intent(activity, EkkoCountDownActivity.class);
            intent.putExtra("auto_status", autoStatus);
            ReferrerKt.setReferrerTrackNode(intent, trackParams);
            activity.startActivity(intent);
            activity.overridePendingTransition(0, 0);
        }

        public Companion() {
        }
    }
}
