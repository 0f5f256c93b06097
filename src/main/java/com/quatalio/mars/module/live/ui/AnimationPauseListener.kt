/*
 * Pauses a Lottie view when the animator it listens to ends, instead of leaving it to reset;
 * start, cancel and repeat callbacks do nothing.
 */
package com.quatalio.mars.module.live.ui

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView

class AnimationPauseListener(private val animationView: LottieAnimationView) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {}
    override fun onAnimationEnd(animator: Animator) {
        animationView.pauseAnimation()
    }

    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}
}
