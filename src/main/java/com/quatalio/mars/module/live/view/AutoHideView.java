/*
 * Slides and fades a bar in from above, keeps it shown for a delay the caller gives, then slides
 * it up, fades it out and makes the view GONE. show() sets the hiding flag, plays a 400 ms
 * slide-and-fade-in, makes the view visible and posts hideRunnable on the view's handler. hide()
 * only acts while the flag is set: it clears the flag, drops any pending runnable and plays the
 * reverse animation. The view starts GONE from every constructor and goes GONE again when the hide
 * animation ends, unless show() has set the flag again in the meantime.
 */
package com.quatalio.mars.module.live.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import com.quatalio.mars.R;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.util.ResourceUtils;
import app.util.ViewUtils;

public final class AutoHideView extends FrameLayout {
    /**
     * Because a root is passed, inflate attaches the layout to this view and returns that root, so
     * this field refers to the AutoHideView itself and the animations move the whole bar.
     */
    public View contentView = FrameLayout.inflate(getContext(), R.layout.view_top_bar, this);
    // True while the bar is shown and still has to be hidden.
    public boolean hiding;
    /**
     * Posted by show() to end the display after its delay.
     */
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
            Handler handler = getHandler();
            if (handler != null) {
                // removeCallbacks drops every pending post of this runnable, so when show() was
                // called several times, the earliest delay hides the bar and the later posts never
                // run.
                handler.removeCallbacks(this);
            }
        }
    };

    /**
     * delayMillis is how long the bar stays before hideRunnable fires.
     */
    public final void show(long delayMillis) {
        this.hiding = true;
        AnimatorSet animatorSet = new AnimatorSet();
        Animator[] animators = new Animator[2];
        View slideView = this.contentView;
        Property<View, Float> translationY = View.TRANSLATION_Y;
        Intrinsics.checkNotNullExpressionValue(translationY, "View.TRANSLATION_Y");
        // Slides from 100 dp above the top down to the status bar height, so the bar rests just
        // below the status bar; the overshoot carries it a little past that point before it
        // settles.
        ObjectAnimator slideIn = ObjectAnimator.ofFloat(slideView, translationY.getName(), -((float) ResourceUtils.dpToPx(100.0f)), ViewUtils.getStatusBarHeight(getContext())).setDuration(400L);
        slideIn.setInterpolator(new OvershootInterpolator());
        Unit unit = Unit.INSTANCE;
        animators[0] = slideIn;
        View fadeView = this.contentView;
        Property<View, Float> alpha = View.ALPHA;
        Intrinsics.checkNotNullExpressionValue(alpha, "View.ALPHA");
        animators[1] = ObjectAnimator.ofFloat(fadeView, alpha.getName(), 0.0f, 1.0f).setDuration(400L);
        animatorSet.playTogether(animators);
        animatorSet.start();
        setVisibility(View.VISIBLE);
        Handler handler = getHandler();
        // The handler is null while the view is not attached, and then no auto-hide is scheduled,
        // so the bar stays until hide() is called.
        if (handler != null) {
            handler.postDelayed(this.hideRunnable, delayMillis);
        }
    }

    public final void hide() {
        // Repeated calls, or a call when the bar was never shown, do nothing.
        if (this.hiding) {
            Handler handler = getHandler();
            if (handler != null) {
                handler.removeCallbacks(this.hideRunnable);
            }
            this.hiding = false;
            AnimatorSet animatorSet = new AnimatorSet();
            Animator[] animators = new Animator[2];
            View slideView = this.contentView;
            Property<View, Float> translationY = View.TRANSLATION_Y;
            Intrinsics.checkNotNullExpressionValue(translationY, "View.TRANSLATION_Y");
            // With only one value given, the slide runs from the current translation to 64 dp
            // above the top.
            animators[0] = ObjectAnimator.ofFloat(slideView, translationY.getName(), -((float) ResourceUtils.dpToPx(64.0f))).setDuration(400L);
            View fadeView = this.contentView;
            Property<View, Float> alpha = View.ALPHA;
            Intrinsics.checkNotNullExpressionValue(alpha, "View.ALPHA");
            animators[1] = ObjectAnimator.ofFloat(fadeView, alpha.getName(), 1.0f, 0.0f).setDuration(400L);
            animatorSet.playTogether(animators);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    Intrinsics.checkNotNullParameter(animator, "animator");
                    // If show() ran again before this animation ended, the flag is true again and
                    // the view stays visible.
                    if (!AutoHideView.this.hiding) {
                        AutoHideView.this.setVisibility(GONE);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    Intrinsics.checkNotNullParameter(animator, "animator");
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                    Intrinsics.checkNotNullParameter(animator, "animator");
                }

                @Override
                public void onAnimationStart(Animator animator) {
                    Intrinsics.checkNotNullParameter(animator, "animator");
                }
            });
            animatorSet.start();
        }
    }

    public AutoHideView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        // Starts hidden until show() is called.
        setVisibility(GONE);
    }

    public AutoHideView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        setVisibility(GONE);
    }

    public AutoHideView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        setVisibility(GONE);
    }
}
