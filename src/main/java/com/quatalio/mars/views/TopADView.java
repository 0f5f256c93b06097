/*
 * Shows a banner that slides down from above the top edge while fading in, then slides back up and
 * fades out six seconds later or when dismiss is called. The inflated layout is hidden at
 * construction. show makes it visible, attaches the click listener and posts the shared
 * DismissRunnable on the view's Handler, and dismiss cancels that post before animating out. The
 * isShowing flag links the two, so the exit animation hides the view only if show was not called
 * during it.
 */
package com.quatalio.mars.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.ResourceUtils;
import app.util.ViewUtils;

public final class TopADView extends ConstraintLayout {
  /**
   * One instance is reused for every post, so removeCallbacks can cancel a dismiss that an earlier
   * show scheduled.
   */
  private DismissRunnable runnable = new DismissRunnable();
  private View containerView;
  private boolean isShowing;

  public TopADView(Context context) {
    super(context);
    // With a non-null root, inflate attaches the layout to this view and returns that root, so
    // containerView is the banner itself; the other constructors do the same.
    containerView = ViewGroup.inflate(getContext(), 2131558662, this);
    View view = containerView;
    if (view != null) {
      view.setVisibility(View.GONE);
    }
  }

  public TopADView(Context context, AttributeSet attrs) {
    super(context, attrs);
    containerView = ViewGroup.inflate(getContext(), 2131558662, this);
    View view = containerView;
    if (view != null) {
      view.setVisibility(View.GONE);
    }
  }

  public TopADView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    containerView = ViewGroup.inflate(getContext(), 2131558662, this);
    View view = containerView;
    if (view != null) {
      view.setVisibility(View.GONE);
    }
  }

  public final void dismiss() {
    if (!isShowing) {
      return;
    }
    // getHandler returns null while the view is not attached, and then no timed dismiss can be
    // pending.
    Handler handler = getHandler();
    if (handler != null) {
      handler.removeCallbacks(this.runnable);
    }
    this.isShowing = false;
    AnimatorSet animatorSet = new AnimatorSet();
    Animator[] animators = new Animator[2];
    View containerView1 = containerView;
    Property<View, Float> property = View.TRANSLATION_Y;
    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(containerView1, property.getName(), new float[] { -(float)ResourceUtils.dpToPx(64.0F) });
    animators[0] = objectAnimator.setDuration(400L);
    View containerView2 = this.containerView;
    Property<?, Float> property1 = View.ALPHA;
    objectAnimator = ObjectAnimator.ofFloat(containerView2, property1.getName(), new float[] { 1.0F, 0.0F });
    animators[1] = objectAnimator.setDuration(400L);
    animatorSet.playTogether(animators);
    animatorSet.addListener(new Animator.AnimatorListener() {
      public void onAnimationCancel(Animator animation) {
      }
      
      public void onAnimationEnd(Animator animation) {
        View view = TopADView.this.containerView;
        if (view != null && !TopADView.this.isShowing)
          view.setVisibility(View.GONE); 
      }
      
      public void onAnimationRepeat(Animator animation) {
      }
      
      public void onAnimationStart(Animator animation) {
      }
    });
    animatorSet.start();
  }
  
  public final void show(View.OnClickListener listener) {
    // Nothing guards this, so a second call replays the entrance and restarts the timer.
    this.isShowing = true;
    AnimatorSet animatorSet = new AnimatorSet();
    Animator[] animators = new Animator[2];
    View containerView2 = containerView;
    Property<View, Float> property = View.TRANSLATION_Y;
    // Starts 100 dp above the top and settles at the status bar height, just under the status bar;
    // the overshoot interpolator carries it slightly past that point first.
    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(containerView2, property.getName(), new float[] { -(float)ResourceUtils.dpToPx(100.0F), ViewUtils.getStatusBarHeight(getContext()) });
    objectAnimator.setInterpolator(new OvershootInterpolator());
    animators[0] = objectAnimator.setDuration(400L);
    View containerView1 = containerView;
    Property<View, Float> property1 = View.ALPHA;
    objectAnimator = ObjectAnimator.ofFloat(containerView1, property1.getName(), new float[] { 0.0F, 1.0F });
    animators[1] = objectAnimator.setDuration(400L);
    animatorSet.playTogether(animators);
    animatorSet.start();
    View containerView3 = containerView;
    if (containerView3 != null)
      containerView3.setVisibility(View.VISIBLE); 
    containerView3 = containerView;
    if (containerView3 != null)
      containerView3.setOnClickListener(listener); 
    Handler handler = getHandler();
    if (handler != null) {
      // Removing before posting keeps only one dismiss pending, so repeated shows reset the
      // six-second delay instead of stacking; when detached nothing is posted and the banner stays
      // until dismiss is called.
      handler.removeCallbacks(this.runnable);
      handler.postDelayed(this.runnable, 6000L); 
    }
  }
  
  // Hides the banner once the display delay has elapsed.
  public final class DismissRunnable implements Runnable {
    public void run() {
      TopADView.this.dismiss();
      Handler handler = TopADView.this.getHandler();
      if (handler != null)
        handler.removeCallbacks(this); 
    }
  }
}
