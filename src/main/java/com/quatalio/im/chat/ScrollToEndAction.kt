/*
 * Function object that, when invoked, scrolls the chat binding's message layout to its end.
 */
package com.quatalio.im.chat

import com.quatalio.mars.databinding.FragmentChatBinding
import com.live.message.util.scrollToEnd

class ScrollToEndAction(private val binding: FragmentChatBinding) : () -> Unit {
    override fun invoke() {
        binding.messageLayoutUI.scrollToEnd()
    }
}
