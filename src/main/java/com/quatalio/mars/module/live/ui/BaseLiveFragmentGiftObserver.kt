/*
 * Shows an ask-gift prompt for a gift request message whose requesterID matches the fragment's
 * userInfo user. The prompt's send button sends the named gift, and a hide runnable is posted to
 * close it after 12 seconds.
 */
package com.quatalio.mars.module.live.ui

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.download.manager.DownloadManager
import app.download.manager.GiftPrefabCache
import com.quatalio.mars.data.model.chat.VPBProp
import com.live.message.model.RequestGiftMsg
import java.util.concurrent.TimeUnit

/**
 * 处理请求礼物消息
 */
class BaseLiveFragmentGiftObserver(
        private val fragment: BaseLiveFragment
) : Observer<RequestGiftMsg> {
    override fun onChanged(msg: RequestGiftMsg) {
        if (msg == null) {
            return
        }
        if (msg.requesterID != fragment.userInfo?.userId) {
            return
        }
        // The first downloaded prop whose title equals the message's giftName is used; with no
        // match nothing is shown.
        var target: VPBProp? = null
        for (item in DownloadManager.getInstance().props) {
            if (msg.giftName == item.title) {
                target = item;
                break;
            }
        }
        val gift = target ?: return

        // Removing the pending hide before posting it again restarts the 12-second timer, so an
        // earlier request cannot close a newer prompt early.
        fragment.dataBinding.root.removeCallbacks(fragment.getHideRunnable())
        fragment.dataBinding.conversationLayout.askGiftView.isVisible = true
        fragment.dataBinding.conversationLayout.askGiftImageView.setImageURI(GiftPrefabCache.getIconPath(gift))
        fragment.dataBinding.conversationLayout.askGiftSendView.setOnClickListener {
            fragment.sendGift(gift)
        }
        fragment.dataBinding.root.postDelayed(fragment.getHideRunnable(), TimeUnit.SECONDS.toMillis(12))
    }
}
