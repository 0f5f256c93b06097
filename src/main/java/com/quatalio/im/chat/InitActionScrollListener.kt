/*
 * Loads older history when a scroll of the message list comes to rest at its very top, passing the
 * fragment's context and targetId to messageAdapter.getHistoryMessages.
 */
package com.quatalio.im.chat

import androidx.recyclerview.widget.RecyclerView
import com.quatalio.mars.databinding.FragmentChatBinding

class InitActionScrollListener(private val binding: FragmentChatBinding, private val fragment: ChatFragment) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // 滚动到顶部，加载更多历史消息
        if (newState == RecyclerView.SCROLL_STATE_IDLE &&
            !binding.messageLayoutUI.canScrollVertically(-1) &&
            fragment.context != null &&
            !fragment.targetId.isNullOrEmpty()
        ) {
            // requireContext is reached only after the null check above, and a null or empty
            // targetId skips the load.
            fragment.messageAdapter.getHistoryMessages(
                fragment.requireContext(),
                fragment.targetId
            )
        }
    }
}
