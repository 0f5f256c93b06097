/*
 * Function object that sends a picked dynamic emoji, together with the current user info, through
 * the fragment the proxy holds.
 */
package com.quatalio.mars.module.live.ui

import com.live.message.model.DynamicEmoji

class DynamicEmojiSender(private val proxy: MockLiveFragment.ConversationClickProxy) : (DynamicEmoji) -> Unit {
    override fun invoke(emoji: DynamicEmoji) {
        val fragment = proxy.fragment
        fragment.sendDynamicMessage(fragment.getUserInfo(), emoji)
    }
}
