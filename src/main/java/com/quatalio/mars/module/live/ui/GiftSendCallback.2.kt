package com.quatalio.mars.module.live.ui

import app.download.manager.DownloadManager
import app.download.manager.GiftPrefabCache
import com.quatalio.mars.app.user.UserCenter
import com.quatalio.mars.data.model.anchor.AnchorInfo
import com.quatalio.mars.data.model.chat.VPBProp
import com.live.message.IMKit
import com.live.message.model.GiftMsg
import com.live.message.model.User
import util.PropAnimationHelper
import app.callback.ResponseCallback

class GiftSendCallback(
        private val info: AnchorInfo,
        private val fragment: MockLiveFragment,
        private val prop: VPBProp) : ResponseCallback {
    override fun onResponse(data: Any) {
        // Any non-Boolean response throws ClassCastException here.
        handleResult(data as Boolean)
    }

    fun handleResult(success: Boolean) {
        if (success) {
            val sessionId = info.userId
            // Without an anchor id no IM message is sent, but the animation step still runs.
            if (sessionId != null) {
                val giftId = prop.id
                val giftValue = prop.title
                // Whole seconds as text, e.g. 1700000123456 ms becomes "1700000123".
                val time = "${System.currentTimeMillis() / 1000}"
                val url = prop.iconUrl
                // Requires a logged-in user; a null UserCenter.user throws here.
                val fromId = UserCenter.user!!.userId
                val fromNick = UserCenter.user!!.userName
                val fromAvatar = UserCenter.user!!.avatar
                val user = User(fromId, fromNick, fromAvatar)
                val message = GiftMsg(giftId, sessionId, time, giftValue, url, user)
                IMKit.sendCustomMsg(message, 129, "gift", sessionId)
            }
            when {
                // Prefab or cached props animate at once; otherwise only the download starts and
                // nothing plays now.
                GiftPrefabCache.isPrefab(prop) || GiftPrefabCache.isCached(prop) -> {
                    val svga = fragment.dataBinding.conversationLayout.svgaAnimView
                    val webp = fragment.dataBinding.conversationLayout.webpAnimView
                    PropAnimationHelper.playPropAnimation(svga, webp, prop)
                }
                !GiftPrefabCache.isCached(prop) -> {
                    DownloadManager.getInstance().startDownload(GiftPrefabCache.getLocalPath(prop))
                }
            }
        }
    }
}
