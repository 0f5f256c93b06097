/*
 * Closes whichever of the audio and gifts panels is open, one at a time on the main thread, then
 * opens or closes the emoji panel through ChatFragmentEmojiPanelOpen.
 */
package com.quatalio.im.chat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class EmojiPanelAnim(private val fragment: ChatFragment, private val isShow: Boolean) {


    /**
     * 表情面板动画
     */
    suspend fun run() {
        if (fragment.isShowAudioPanel){
            withContext(Dispatchers.Main) {
                // 关闭语音面板
                fragment.audioPanelAnim(false)
            }
            // Pauses 200 ms so the closing panel can move before the next step starts.
            delay(200)
        }
        if (fragment.isShowGiftsPanel){
            withContext(Dispatchers.Main) {
                // 关闭礼物面板
                fragment.giftsPanelAnim(false)
            }
            delay(200)
        }
        withContext(Dispatchers.Main) {
            ChatFragmentEmojiPanelOpen(fragment, isShow)()
        }

    }
}
