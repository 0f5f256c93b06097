package app.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import com.facebook.drawee.view.SimpleDraweeView

/**
 * The waiting screen's animations. Each returns its running animator so the caller can cancel it.
 */
object AnimateHelper {

    // Shows the images one after another, each fading in and out over 3 s, round and round.
    @JvmStatic
    fun fadeInFadeOut(view: SimpleDraweeView, urls: List<String>): ValueAnimator {
        var index = 0
        view.setImageURI(urls[0])
        return ValueAnimator.ofFloat(0f, 1f, 0f).apply {
            duration = 3000
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { view.alpha = it.animatedValue as Float }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationRepeat(animation: Animator) {
                    index = (index + 1) % urls.size
                    view.setImageURI(urls[index])
                }
            })
            start()
        }
    }

    // The ring and the avatar grow in together; onEnd runs when they are in place.
    @JvmStatic
    fun animateWaitingIn(ring: View, avatar: View, onEnd: () -> Unit): ValueAnimator {
        return ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 600
            addUpdateListener {
                val v = it.animatedValue as Float
                ring.scaleX = v; ring.scaleY = v; avatar.scaleX = v; avatar.scaleY = v
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) = onEnd()
            })
            start()
        }
    }

    // The avatar fades out after a short stay; onEnd runs once it is gone.
    @JvmStatic
    fun animateAvatarOut(avatar: View, onEnd: () -> Unit): ValueAnimator {
        return ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 600
            startDelay = 1500
            addUpdateListener { avatar.alpha = it.animatedValue as Float }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) = onEnd()
            })
            start()
        }
    }
}
