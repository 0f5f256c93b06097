/*
 * Animates the gifts panel open or closed after first closing the emoji panel and then the audio
 * panel if either is shown, with a 200 ms pause after each. On the main thread the height of
 * giftsView moves between zero and giftsPanelHeight, and the message list scrolls to its end once
 * an opening finishes.
 */
package com.quatalio.im.chat

import android.animation.Animator
import android.animation.ValueAnimator
import com.live.message.util.scrollToEnd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class GiftsPanelAnim(private val fragment: ChatFragment, private val isShow: Boolean) {

    //  礼物面板区域
    suspend fun run() {
        if (fragment.isShowEmojiPanel) {
            withContext(Dispatchers.Main) {
                // 关闭表情面板
                fragment.emojiPanelAnim( false)
            }
            delay(200)
        }
        // 关闭语音面板
        if (fragment.isShowAudioPanel) {
            withContext(Dispatchers.Main) {
                fragment.audioPanelAnim(false)
            }
            delay(200)
        }
        // 设置礼物面板
        withContext(Dispatchers.Main) {
            // Opening counts up from 0 to giftsPanelHeight, for example 0 to 300, and closing runs
            // the same range from 300 down to 0.
            val animator = if (isShow) {
                ValueAnimator.ofInt(0, fragment.giftsPanelHeight)
            } else {
                ValueAnimator.ofInt(fragment.giftsPanelHeight, 0)
            }
            animator.addUpdateListener {
                val value = it.animatedValue as Int
                // Each frame writes the new height into the existing layout params, and
                // requestLayout makes the view lay out again at that height.
                fragment.binding.giftsView.layoutParams.height = value
                fragment.binding.giftsView.requestLayout()
            }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // Scrolls only after an opening, once the panel has reached its full height.
                    if (isShow) fragment.binding.messageLayoutUI.scrollToEnd()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            animator.duration = 200
            animator.start()
            // The flag changes as soon as the animation starts rather than when it ends, so later
            // checks of isShowGiftsPanel see the new state at once.
            fragment.isShowGiftsPanel = isShow
        }

    }
}
