/*
 * Shows a shared native ad view inside a chat item: binding clears the item's container, detaches
 * the ad view from whatever parent currently holds it, adds it here and makes the container
 * visible.
 */
package com.quatalio.im.chat.holder

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.quatalio.mars.app.sdks.AdMostSdk
import com.quatalio.mars.databinding.ItemNativeAdForChatBinding
import com.live.message.holder.MessageBaseHolder
import com.live.message.model.MessageInfo

class NativeAdViewHolder(itemview: View): MessageBaseHolder(itemview) {
    override fun layoutViews(msg: MessageInfo, position: Int, isFirst: Boolean, isLast: Boolean) {
        DataBindingUtil.bind<ItemNativeAdForChatBinding>(itemView)?.let { binding ->
            binding.contentView?.apply {
                removeAllViews()
                AdMostSdk.getInstance().chatView?.let { adView ->
                    adView.parent?.apply {
                        (this as? ViewGroup)?.removeAllViews()
                    }
                    addView(adView)
                    visibility = View.VISIBLE
                }
            }
        }
    }
}
