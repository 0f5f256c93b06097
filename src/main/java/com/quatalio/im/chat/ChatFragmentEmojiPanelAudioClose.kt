/*
 * Wraps the fragment's audioPanelAnim(false) call as a suspending invokable object.
 */
package com.quatalio.im.chat

internal class ChatFragmentEmojiPanelAudioClose(private val fragment: ChatFragment) {

    suspend operator fun invoke() {
        fragment.audioPanelAnim(false)
    }
}
