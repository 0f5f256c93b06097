/*
 * Animates the audio input panel's height between 0 and audioPanelHeight over 200 ms. Before that,
 * it closes the emoji panel and the gifts panel if their flags are set. Each close call runs on
 * the main thread, followed by a 200 ms pause. The animator, its listeners and the
 * isShowAudioPanel update all run on Dispatchers.Main. When showing, the message list scrolls to
 * its end after the animation finishes.
 */
package com.quatalio.im.chat

import android.animation.Animator
import android.animation.ValueAnimator
import com.live.message.util.scrollToEnd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

//音频发送面板 动画
internal suspend fun ChatFragment.runAudioPanelAnim(isShow: Boolean) {
    if (isShowEmojiPanel) {
        withContext(Dispatchers.Main) {
            emojiPanelAnim(false)
        }
        // The pause equals this animator's 200 ms duration.
        delay(200L)
    }
    if (isShowGiftsPanel) {
        withContext(Dispatchers.Main) {
            giftsPanelAnim(false)
        }
        delay(200L)
    }
    withContext(Dispatchers.Main) {
        //高度变化
        val va = if (isShow) {
            ValueAnimator.ofInt(0, audioPanelHeight)
        } else {
            ValueAnimator.ofInt(audioPanelHeight, 0)
        }
        va.addUpdateListener { animation ->
            // 设置动画视图的高度
            val animatedValue = animation.animatedValue as Int
            val layoutParams = binding.inputAudioView.layoutParams
            layoutParams.height = animatedValue
            binding.inputAudioView.requestLayout()
        }
        va.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {

            }

            override fun onAnimationEnd(animator: Animator) {
                if (isShow) {
                    binding.messageLayoutUI.scrollToEnd()
                }
            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationRepeat(animator: Animator) {

            }
        })
        va.duration = 200
        va.start()
        // Set right after start() returns, so the flag holds the target state while the height is
        // still changing.
        isShowAudioPanel = isShow
    }
}
