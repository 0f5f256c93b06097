/*
 * Animator listener that pauses the given Lottie view when an animation ends. It leaves the start,
 * repeat and cancel events empty.
 */
package com.quatalio.mars.module.live.ui

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView

class PauseOnEndListener(private val view: LottieAnimationView) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        view.pauseAnimation()
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {

    }
}
