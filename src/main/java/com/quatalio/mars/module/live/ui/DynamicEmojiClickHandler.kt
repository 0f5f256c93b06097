/*
 * Sends a clicked dynamic emoji to the fragment's userInfo user; while userInfo is null the click
 * does nothing.
 */
package com.quatalio.mars.module.live.ui

import com.live.message.model.DynamicEmoji

class DynamicEmojiClickHandler(
        private val proxy: BaseLiveFragment.ConversationClickProxy
) : Function1<DynamicEmoji, Unit> {
    override fun invoke(emoji: DynamicEmoji) {
        proxy.fragment.userInfo?.let {
            proxy.fragment.sendDynamicMessage(it, emoji)
        }
    }
}
