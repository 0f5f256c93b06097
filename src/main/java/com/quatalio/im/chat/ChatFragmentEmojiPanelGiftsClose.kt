/*
 * Wraps the fragment's giftsPanelAnim(false) call as a suspending invokable object.
 */
package com.quatalio.im.chat

internal class ChatFragmentEmojiPanelGiftsClose(private val fragment: ChatFragment) {

    suspend operator fun invoke() {
        fragment.giftsPanelAnim(false)
    }
}
