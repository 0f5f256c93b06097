/*
 * Handles the answer to a gift send. On true it sends a gift custom message over IM, previews the
 * gift animation or starts downloading it, and hides the ask-gift prompt; on false it shows a
 * failure toast.
 */
package com.quatalio.mars.module.live.ui

import android.view.View
import app.callback.ResponseCallback
import app.context.AppContext
import app.download.manager.DownloadManager
import app.download.manager.GiftPrefabCache
import app.util.AppUtils
import app.util.ToastUtil
import app.util.VisibilityListener
import com.quatalio.mars.R
import com.quatalio.mars.app.user.UserCenter
import com.quatalio.mars.data.model.chat.VPBProp
import com.live.message.IMKit
import com.live.message.model.GiftMsg
import com.live.message.model.User

class BaseLiveFragmentGiftResponseCallback(
        private val senderId: String,
        private val fragment: BaseLiveFragment,
        private val prop: VPBProp
) : ResponseCallback<Boolean> {
    override fun onResponse(result: Boolean?) {
        val success = result as Boolean
        if (success) {
            val id = prop.id!!
            val giftName = prop.title!!
            // Creation time is in Unix seconds as a string, e.g. 1700000123456 ms becomes
            // "1700000123".
            val createTime = (System.currentTimeMillis() / 1000).toString();
            val iconUrl = prop.iconUrl!!
            // Requires a logged-in user; id, name and avatar are each read from the current login
            // user.
            val sender = User(
                    UserCenter.getCurrentLoginUser()!!.userId,
                    UserCenter.getCurrentLoginUser()!!.userName,
                    UserCenter.getCurrentLoginUser()!!.avatar)
            // senderId is used both inside the gift message and as the recipient of the send.
            IMKit.sendCustomMsg(GiftMsg(id, senderId, createTime, giftName, iconUrl, sender),
                    129, "gift", senderId)

            // The preview plays only when the prop is a prefab or already cached; otherwise its
            // local path is queued for download and nothing is shown now.
            if (!(GiftPrefabCache.isPrefab(prop) || GiftPrefabCache.isCached(prop))) {
                if (!GiftPrefabCache.isCached(prop)) {
                    DownloadManager.getInstance().startDownload(GiftPrefabCache.getLocalPath(prop))
                }
            } else {
                AppUtils.showPropPreview(fragment.dataBinding.conversationLayout.svgaAnimView,
                        fragment.dataBinding.conversationLayout.webpAnimView,
                        prop)
            }
            // Hides the prompt and cancels its pending hide runnable.
            VisibilityListener.setVisibilityAnimated(fragment.dataBinding.conversationLayout.askGiftView, View.GONE)
            fragment.dataBinding.root.removeCallbacks(fragment.getHideRunnable())
        } else {
            ToastUtil.showShortResToast(AppContext.getContext(), R.string.send_gift_failed_please_try_again_later)
        }
    }
}
