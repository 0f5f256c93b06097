/*
 * Shows a centered guide popup whose layout holds a Lottie animation, and closes the popup by
 * itself once that animation finishes playing.
 */
package com.quatalio.mars.module.popular;

import android.animation.Animator;
import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;
import com.lxj.xpopup.core.CenterPopupView;

public final class PopularGuidePop extends CenterPopupView {

    public PopularGuidePop(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // If the animation view is not found, no listener is added, so the popup stays open until
        // dismissed some other way.
        LottieAnimationView lottieAnimationView = findViewById(2131362827);
        if (lottieAnimationView != null) {
            lottieAnimationView.addAnimatorListener(
                    (Animator.AnimatorListener)(new Animator.AnimatorListener() {
                        public void onAnimationStart(Animator animation) {
                        }

                        // Only the animation ending dismisses the popup; a cancel leaves it open.
                        public void onAnimationEnd(Animator animation) {
                            PopularGuidePop.this.dismiss();
                        }

                        public void onAnimationCancel(Animator animation) {
                        }

                        public void onAnimationRepeat(Animator animation) {
                        }
                    }));
        }

    }

    @Override
    public int getImplLayoutId() {
        // The popup library inflates this layout resource as the popup's content; it must contain
        // the animation view looked up in onCreate.
        return 2131558823;
    }
}
