/*
 * When invoked, animates dynamicEmojiView's height between 0 and the fragment's emojiPanelHeight
 * over 200 ms. The direction comes from the isShow passed at construction. Each frame writes the
 * animated value into the view's layout params and requests layout. When a show ends, the message
 * list scrolls to its end. The fragment's isShowEmojiPanel flag is set as soon as the animator
 * starts.
 */
package com.quatalio.im.chat

import android.animation.Animator
import android.animation.ValueAnimator
import com.live.message.util.scrollToEnd

internal class ChatFragmentEmojiPanelOpen(
    private val fragment: ChatFragment,
    private val isShow: Boolean
) {

    /**
     * Not suspending and touches views and starts an animator directly, so callers must already be
     * on the main thread.
     */
    operator fun invoke() {
        //高度变化
        val va = if (isShow) {
            ValueAnimator.ofInt(0, fragment.emojiPanelHeight)
        } else {
            ValueAnimator.ofInt(fragment.emojiPanelHeight, 0)
        }
        va.addUpdateListener { animation ->
            // 设置动画视图的高度
            val animatedValue = animation.animatedValue as Int
            val layoutParams =
                fragment.binding.dynamicEmojiView.layoutParams
            layoutParams.height = animatedValue
            fragment.binding.dynamicEmojiView.requestLayout()
        }
        va.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {

            }

            override fun onAnimationEnd(animator: Animator) {
                if (isShow) {
                    fragment.binding.messageLayoutUI.scrollToEnd()
                }
            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationRepeat(animator: Animator) {

            }
        })
        va.duration = 200
        va.start()
        fragment.isShowEmojiPanel = isShow
    }
}
