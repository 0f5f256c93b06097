/*
 * Shows a countdown number in an inflated alarm layout, driven by an Android CountDownTimer.
 * start2 cancels any earlier timer, starts a TickTimer, animates the view in and calls the
 * listener's onStart. On each tick the timer works out how many whole intervals are left, writes
 * that number to tvCountDown, calls RemainListener at exactly 30 and at exactly 20, and replays a
 * pulse on the number. When the timer finishes, the view goes GONE and onFinish is called. stop()
 * cancels the pulse and the timer, but it neither hides the view nor calls a listener. Every
 * constructor inflates the binding, which each animation and each tick reads.
 */
package com.quatalio.mars.module.live.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quatalio.mars.databinding.ViewAlarmBinding;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;


import app.util.VisibilityListener;

public final class ClockCountDownView extends FrameLayout {
    /**
     * Milliseconds used by every animator here; pulse() also derives its pause between phases from
     * it.
     */
    public int animDuration = 300;
    /**
     * Set to true by start2 and cleared only by stop().
     */
    public AtomicBoolean counting = new AtomicBoolean(false);
    public CountDownListener countDownListener;
    public ViewAlarmBinding binding;
    public AnimatorSet pulseAnimator;
    public RemainListener remainListener;
    public CountDownTimer timer;
    /**
     * The number last shown, counted in intervals rather than in milliseconds.
     */
    public long tickCount;

    /**
     * Keeps the total and the interval so that onTick can turn the remaining milliseconds into a
     * whole count; start2 passes the same value for both interval arguments.
     */
    public final class TickTimer extends CountDownTimer {
        public final long interval;
        public final long totalDuration;

        public TickTimer(long millisInFuture, long countDownInterval, long tickInterval) {
            super(millisInFuture, countDownInterval);
            this.totalDuration = millisInFuture;
            this.interval = tickInterval;
        }

        @Override
        public void onFinish() {
            ClockCountDownView.this.setVisibility(GONE);
            CountDownListener listener = ClockCountDownView.this.countDownListener;
            if (listener != null) {
                listener.onFinish();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            long tickInterval = this.interval;
            // Moves the remaining time up to the next multiple of the interval.
            long roundedRemaining = millisUntilFinished + (tickInterval - (millisUntilFinished % tickInterval));
            // Example with interval 1000 and total 10000: at 9985 ms left, 9985 % 1000 = 985, so
            // rounded = 9985 + 15 = 10000 and the count is 10. At exactly 9000 ms left the
            // remainder is 0, so a full interval is added (10000) and the count is still 10. The
            // min caps the count at total / interval. An interval of 0 makes the modulo throw
            // ArithmeticException.
            ClockCountDownView.this.tickCount = Math.min(this.totalDuration / tickInterval, roundedRemaining / tickInterval);
            ViewAlarmBinding viewAlarmBinding = ClockCountDownView.this.binding;
            // Throws if the binding was never inflated.
            if (viewAlarmBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewAlarmBinding");
                throw null;
            }
            TextView textView = viewAlarmBinding.tvCountDown;
            Intrinsics.checkNotNullExpressionValue(textView, "viewAlarmBinding.tvCountDown");
            textView.setText(String.valueOf(ClockCountDownView.this.getTickCount()));
            // Only exact matches fire, so a callback is missed if the count steps over 20 or 30.
            // With the default 1000 ms interval the count is in seconds.
            if (ClockCountDownView.this.getTickCount() == 20) {
                RemainListener listener = ClockCountDownView.this.remainListener;
                if (listener != null) {
                    listener.onRemainTwenty();
                }
            }
            if (ClockCountDownView.this.getTickCount() == 30) {
                RemainListener listener = ClockCountDownView.this.remainListener;
                if (listener != null) {
                    listener.onRemainThirty();
                }
            }
            // Restarts the pulse on every tick, so the number animates once per interval.
            ClockCountDownView.this.pulse();
        }
    }

    public final long getTickCount() {
        return this.tickCount;
    }

    public final void setCountDownListener(CountDownListener listener) {
        this.countDownListener = listener;
    }

    public final void setRemainListener(RemainListener listener) {
        this.remainListener = listener;
    }

    public final void animateIn() {
        // Alpha is set to 0 before the view becomes visible, so it never flashes at full opacity
        // before the fade begins.
        setAlpha(0.0f);
        setVisibility(VISIBLE);
        Animator[] animators = new Animator[3];
        // Scales and fades the whole view from 0 to 1, while the number also scales in with an
        // overshoot.
        animators[0] = VisibilityListener.createScaleAnimator(this, this.animDuration, new AccelerateDecelerateInterpolator(), null, 0.0f, 1.0f);
        animators[1] = VisibilityListener.createAlphaAnimator(this, this.animDuration, new AccelerateDecelerateInterpolator(), null, 0.0f, 1.0f);
        ViewAlarmBinding viewAlarmBinding = this.binding;
        if (viewAlarmBinding != null) {
            animators[2] = VisibilityListener.createScaleAnimator(viewAlarmBinding.tvCountDown, this.animDuration, new OvershootInterpolator(), null, 0.0f, 1.0f);
            VisibilityListener.playTogether(animators).start();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewAlarmBinding");
        throw null;
    }

    // Falls back to a one-second interval when the mask marks it as defaulted.
    public static void start$default(ClockCountDownView clockCountDownView, long millisInFuture, long countDownInterval, int mask, Object marker) {
        // Bit 2 of the mask marks the interval as left out, so mask 2 with any interval value
        // calls start2(millis, 1000); the marker argument is never read.
        if ((mask & 2) != 0) {
            countDownInterval = 1000;
        }
        clockCountDownView.start2(millisInFuture, countDownInterval);
    }

    public final void inflateBinding() {
        // Inflates the alarm layout and attaches it as a child of this view.
        ViewAlarmBinding inflate = ViewAlarmBinding.inflate(LayoutInflater.from(getContext()), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "ViewAlarmBinding.inflate\u2026rom(context), this, true)");
        this.binding = inflate;
    }

    public final boolean isCounting() {
        return this.counting.get();
    }

    /**
     * Cancelling the earlier timer first stops two timers from writing to the same text view.
     * counting is set last, after the timer, the animation and onStart.
     */
    public final void start2(long millisInFuture, long countDownInterval) {
        CountDownTimer previousTimer = this.timer;
        if (previousTimer != null) {
            previousTimer.cancel();
        }
        this.timer = new TickTimer(millisInFuture, countDownInterval, countDownInterval);
        CountDownTimer newTimer = this.timer;
        if (newTimer != null) {
            newTimer.start();
        }
        animateIn();
        CountDownListener listener = this.countDownListener;
        if (listener != null) {
            listener.onStart();
        }
        this.counting.set(true);
    }

    /**
     * Cancels without hiding the view and without calling onFinish. Nulling the timer leaves
     * nothing for a later start2 to cancel.
     */
    public final void stop() {
        AnimatorSet animatorSet = this.pulseAnimator;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        this.timer = null;
        this.counting.set(false);
    }

    /**
     * Builds the two-phase pulse once and reuses it on every later call. Phase one runs for
     * animDuration and scales the number from 0.4 to 1 and its alpha from 0.8 to 1. Phase two
     * waits 1000 − 2 × animDuration, then scales the number from 1 to 2 while fading it. With the
     * default 300 ms this is 300 + 400 + 300 = 1000 ms, which matches a one-second tick.
     */
    public final void pulse() {
        AnimatorSet runningAnimator;
        if (this.pulseAnimator == null) {
            Animator[] firstAnimators = new Animator[2];
            ViewAlarmBinding scaleInBinding = this.binding;
            if (scaleInBinding != null) {
                TextView scaleInText = scaleInBinding.tvCountDown;
                int scaleInDuration = this.animDuration;
                OvershootInterpolator scaleInInterpolator = new OvershootInterpolator();
                float[] scaleInValues = new float[2];
                scaleInValues[0] = 0.4f;
                scaleInValues[1] = 1.0f;
                firstAnimators[0] = VisibilityListener.createScaleAnimator(scaleInText, scaleInDuration, scaleInInterpolator, null, scaleInValues);
                ViewAlarmBinding fadeInBinding = this.binding;
                if (fadeInBinding != null) {
                    TextView fadeInText = fadeInBinding.tvCountDown;
                    int fadeInDuration = this.animDuration;
                    OvershootInterpolator fadeInInterpolator = new OvershootInterpolator();
                    float[] fadeInValues = new float[2];
                    fadeInValues[0] = 0.8f;
                    fadeInValues[1] = 1.0f;
                    firstAnimators[1] = VisibilityListener.createAlphaAnimator(fadeInText, fadeInDuration, fadeInInterpolator, null, fadeInValues);
                    AnimatorSet firstAnim = VisibilityListener.playTogether(firstAnimators);
                    Animator[] secondAnimators = new Animator[2];
                    ViewAlarmBinding scaleOutBinding = this.binding;
                    if (scaleOutBinding != null) {
                        TextView scaleOutText = scaleOutBinding.tvCountDown;
                        int scaleOutDuration = this.animDuration;
                        OvershootInterpolator scaleOutInterpolator = new OvershootInterpolator();
                        float[] scaleOutValues = new float[2];
                        scaleOutValues[0] = 1.0f;
                        scaleOutValues[1] = 2.0f;
                        secondAnimators[0] = VisibilityListener.createScaleAnimator(scaleOutText, scaleOutDuration, scaleOutInterpolator, null, scaleOutValues);
                        ViewAlarmBinding fadeOutBinding = this.binding;
                        if (fadeOutBinding != null) {
                            TextView fadeOutText = fadeOutBinding.tvCountDown;
                            int fadeOutDuration = this.animDuration;
                            OvershootInterpolator fadeOutInterpolator = new OvershootInterpolator();
                            float[] fadeOutValues = new float[3];
                            fadeOutValues[0] = 1.0f;
                            fadeOutValues[1] = 0.3f;
                            secondAnimators[1] = VisibilityListener.createAlphaAnimator(fadeOutText, fadeOutDuration, fadeOutInterpolator, null, fadeOutValues);
                            AnimatorSet secondAnim = VisibilityListener.playTogether(secondAnimators);
                            Intrinsics.checkNotNullExpressionValue(secondAnim, "secondAnim");
                            secondAnim.setStartDelay(1000 - (((long) this.animDuration) * 2));
                            this.pulseAnimator = new AnimatorSet();
                            AnimatorSet sequence = this.pulseAnimator;
                            if (sequence != null) {
                                sequence.playSequentially(firstAnim, secondAnim);
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("viewAlarmBinding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewAlarmBinding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewAlarmBinding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewAlarmBinding");
                throw null;
            }
        }
        AnimatorSet currentAnimator = this.pulseAnimator;
        // A pulse still running from the previous tick is cancelled, so each tick starts again
        // from phase one.
        if (currentAnimator != null && currentAnimator.isRunning() && (runningAnimator = this.pulseAnimator) != null) {
            runningAnimator.cancel();
        }
        AnimatorSet animatorToStart = this.pulseAnimator;
        if (animatorToStart != null) {
            animatorToStart.start();
        }
    }

    /**
     * onStart is called from start2 after the timer has started. onFinish is called when the timer
     * ends, after the view is set GONE.
     */
    public interface CountDownListener {
        void onFinish();

        void onStart();
    }

    /**
     * Called from onTick when the shown count is exactly 30 or exactly 20.
     */
    public interface RemainListener {
        void onRemainThirty();

        void onRemainTwenty();
    }

    public ClockCountDownView(Context context) {
        super(context);
        Intrinsics.checkNotNull(context);
        // The binding is inflated at construction, so ticks and animations always find it.
        inflateBinding();
    }

    public ClockCountDownView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNull(context);
        inflateBinding();
    }

    public ClockCountDownView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNull(context);
        inflateBinding();
    }
}
