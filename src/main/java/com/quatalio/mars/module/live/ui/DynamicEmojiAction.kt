/*
 * Sends a picked dynamic emoji to the proxy fragment's current user; if no user is set, nothing is
 * sent.
 */
package com.quatalio.mars.module.live.ui

import com.live.message.model.DynamicEmoji

class DynamicEmojiAction(private val proxy: BaseLiveFragment.ConversationClickProxy) : (DynamicEmoji) -> Unit {
    override fun invoke(emoji: DynamicEmoji) {
        proxy.fragment.userInfo?.let {
            proxy.fragment.sendDynamicMessage(it, emoji)
        }
    }
}
