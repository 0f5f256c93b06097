/*
 * Turns the Boolean answer to a gift send into follow-up steps on a call screen. On success, it
 * sends a gift IM message to the channel when one is known and plays the gift animation or starts
 * its download. For a FaceLiveFragment, it also hides the request-gift prompt and cancels that
 * prompt's pending hide. On failure, only a FaceLiveFragment shows an error toast.
 */
package com.quatalio.mars.module.live.ui

import android.view.View
import androidx.fragment.app.Fragment
import com.quatalio.mars.R
import app.download.manager.DownloadManager
import app.download.manager.GiftPrefabCache
import app.util.AppUtils
import app.util.ToastUtil
import app.util.VisibilityListener
import com.quatalio.mars.app.user.UserCenter
import com.quatalio.mars.data.model.chat.VPBProp
import com.quatalio.mars.databinding.FragmentConversationBinding
import com.live.message.IMKit
import com.live.message.model.GiftMsg
import com.live.message.model.User
import app.callback.ResponseCallback
import app.context.AppContext

/**
 * The answer to a gift sent in a FaceU call (FaceLiveFragment, to the channel) or a mock call
 * (MockLiveFragment, to the anchor).
 */
class GiftSendCallback(
    private val channelId: String?,
    private val fragment: Fragment,
    private val prop: VPBProp
) : ResponseCallback<Boolean> {

    override fun onResponse(o: Boolean?) {
        // A null response counts as failure.
        onSendResult(o == true)
    }

    fun onSendResult(success: Boolean) {
        // For any other fragment type the binding is null, so the animation preview is skipped.
        val conversation: FragmentConversationBinding? = when (fragment) {
            is FaceLiveFragment -> fragment.dataBinding.conversationLayout
            is MockLiveFragment -> fragment.dataBinding.conversationLayout
            else -> null
        }
        if (success) {
            // Without a channel no IM message is sent, but the animation step still runs.
            if (channelId != null) {
                // The timestamp is whole seconds since the epoch, as a string. The sender fields
                // come from the logged-in user, which must exist here or the non-null assertion
                // throws.
                val giftMsg = GiftMsg(
                    prop.id,
                    channelId,
                    (System.currentTimeMillis() / 1000).toString(),
                    prop.title,
                    prop.iconUrl,
                    User(
                        UserCenter.getCurrentLoginUser()!!.userId,
                        UserCenter.getCurrentLoginUser()!!.userName,
                        UserCenter.getCurrentLoginUser()!!.avatar
                    )
                )
                IMKit.sendCustomMsg(
                    giftMsg,
                    129,
                    "gift",
                    channelId
                )
            }
            // 播放动画
            if (GiftPrefabCache.isPrefab(prop) || GiftPrefabCache.isCached(prop)) {
                // Prefab or already cached gifts play at once on the svga and webp views; other
                // gifts are only queued for download and are not shown this time.
                conversation?.let { AppUtils.showPropPreview(it.svgaAnimView, it.webpAnimView, prop) }
            } else if (!GiftPrefabCache.isCached(prop)) {
                DownloadManager.getInstance().startDownload(GiftPrefabCache.getLocalPath(prop))
            }
            if (fragment is FaceLiveFragment) {
                // The prompt has been answered, so it is hidden with animation and its scheduled
                // hide runnable is removed.
                VisibilityListener.setVisibilityAnimated(
                    fragment.dataBinding.conversationLayout.askGiftView,
                    View.GONE
                )
                fragment.dataBinding.root.removeCallbacks(fragment.getHideRunnable())
            }
        } else if (fragment is FaceLiveFragment) {
            ToastUtil.showShortResToast(AppContext.getContext(), R.string.error_gift_send)
        }
    }
}
