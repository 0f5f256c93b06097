/*
 * Keeps a Lottie animation resting on its last frame: when the animator ends, the view is paused,
 * and the cancel, repeat and start callbacks do nothing.
 */
package com.quatalio.mars.module.live.ui

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView

/**
 * 控制动画一直播放最后一帧
 */
class BaseLiveFragmentAnimatorListener(
    private val lottieView: LottieAnimationView
) : Animator.AnimatorListener {

    override fun onAnimationEnd(animator: Animator) {
        lottieView.pauseAnimation()
    }

    override fun onAnimationCancel(animator: Animator) = Unit

    override fun onAnimationRepeat(animator: Animator) = Unit

    override fun onAnimationStart(animator: Animator) = Unit
}
