/*
 * Wraps a Lottie animation view so that showing or hiding it fades alpha through the view's
 * property animator instead of switching at once. changeVisibility picks a fade-out or fade-in
 * branch, and its animator listeners tie Lottie playback to the fade: playback is cancelled when a
 * fade-out starts and started when a fade-in ends.
 */
package com.quatalio.mars.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

public final class AppearLottieAnimationView extends LottieAnimationView {
   

    public final void changeVisibility(int visibility) {
        // A request for the visibility the view already has does nothing, so no fade is restarted;
        // visibility itself only changes at the start or end of a fade.
        if (getVisibility() == visibility) {
            return;
        }
        switch (visibility) {
            case View.GONE:
            case View.INVISIBLE:
                // GONE and INVISIBLE share this branch, and both end as GONE; alpha is reset to 1
                // after hiding so the view is not left transparent for later use.
                animate().alpha(0) // 线性的不透明度动画
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                setVisibility(GONE);
                                setAlpha(1);
                                animation.removeAllListeners();
                            }

                            @Override
                            public void onAnimationStart(Animator animation) {
                                super.onAnimationStart(animation);
                                cancelAnimation();
                            }

                        })
                        .start();
                break;
            case View.VISIBLE:
                // Alpha drops to 0 before the view turns VISIBLE in onAnimationStart, so no frame
                // is shown at full opacity before the fade-in.
                setAlpha(0); // 立即改变不透明度为0
                animate().alpha(1)
                        .setListener(new AnimatorListenerAdapter() {

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // Lottie playback begins only once the view is fully opaque.
                                playAnimation();
                            }

                            @Override
                            public void onAnimationStart(Animator animation) {
                                super.onAnimationStart(animation);
                                setVisibility(VISIBLE);
                            }

                        })
                        .start();
                break;
        }
    }


    public AppearLottieAnimationView(Context context) {
        super(context);
    }

    public AppearLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppearLottieAnimationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
