/*
 * Shows a request-gift prompt in a FaceLiveFragment when a request names a gift found in the
 * downloaded prop list. Tapping send passes that prop to sendGift, and the fragment's hide
 * runnable is scheduled 12 seconds later.
 */
package com.quatalio.mars.module.live.ui

import android.view.View
import androidx.lifecycle.Observer
import app.download.manager.DownloadManager
import app.download.manager.GiftPrefabCache
import com.live.message.model.RequestGiftMsg
import java.util.concurrent.TimeUnit

class GiftRequestObserver<T : RequestGiftMsg?>(val fragment: FaceLiveFragment) : Observer<RequestGiftMsg?> {
    override fun onChanged(requestGiftMsg: RequestGiftMsg?) {
        requestGiftMsg ?: return
        // Only requests whose requester id equals the fragment's current user id are shown.
        if (requestGiftMsg.requesterID != fragment.userInfo?.userId) return
        // 求送的礼物明确要在预制清单中
        val selectProp = DownloadManager.getInstance().props.firstOrNull {
            requestGiftMsg.giftName.equals(it.title)
        } ?: return
        // Removing the pending hide first means a new request restarts the full 12-second window.
        fragment.dataBinding.root.removeCallbacks(fragment.getHideRunnable())
        fragment.dataBinding.conversationLayout.askGiftView.visibility = View.VISIBLE
        fragment.dataBinding.conversationLayout.askGiftImageView.setImageURI(GiftPrefabCache.getIconPath(selectProp))
        fragment.dataBinding.conversationLayout.askGiftSendView.setOnClickListener {
            fragment.sendGift(selectProp)
        }
        fragment.dataBinding.root.postDelayed(fragment.getHideRunnable(), TimeUnit.SECONDS.toMillis(12))
    }
}
