/*
 * Chat holder for gift-request messages; initVariableViews must run before layoutVariableViews,
 * which uses the lateinit icon and action views. Binding sizes the icon and loads its URL through
 * a Fresco controller. A tap on the action looks up the requested gift by name among the download
 * manager's props and passes it to the send-gift listener.
 */
package com.quatalio.im.chat.holder

import android.view.View
import android.widget.LinearLayout
import app.download.manager.DownloadManager
import com.quatalio.mars.R
import com.quatalio.mars.data.model.chat.VPBProp
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.live.message.holder.MessageContentHolder
import com.live.message.model.MessageInfo
import com.live.message.model.RequestGiftMsg
import gift.OnClickSendGiftListener
import util.CacheUtils

class MessageRequestGiftHolder(itemview: View, val onClickSendGiftListener: OnClickSendGiftListener? = null): MessageContentHolder(itemview) {
    private lateinit var ivGiftIcon: SimpleDraweeView
    private lateinit var llAction: LinearLayout

    private fun adjustParams(view: SimpleDraweeView, srcWidth: Int, srcHeight: Int) {
        val layoutParams = view.layoutParams
        layoutParams.width = CacheUtils.dpToPx(56f)
        // Width is fixed at 56dp and height keeps the source ratio, so a 100x50 source gives 56dp
        // converted to px times 0.5.
        layoutParams.height = (srcHeight / srcWidth.toFloat() * CacheUtils.dpToPx(56f)).toInt()
        view.layoutParams = layoutParams
    }

    override fun initVariableViews() {
        ivGiftIcon = itemView.findViewById<SimpleDraweeView>(R.id.ivGiftIcon)!!
        llAction = itemView.findViewById<LinearLayout>(R.id.llAction)!!
    }

    override fun layoutVariableViews(message: MessageInfo, position: Int) {
        if (message.customMessage is RequestGiftMsg) {
            // Passing equal sides gives a square icon of 56dp by 56dp.
            adjustParams(ivGiftIcon, CacheUtils.dpToPx(56f), CacheUtils.dpToPx(56f))
            ivGiftIcon.controller =
                Fresco.newDraweeControllerBuilder().setTapToRetryEnabled(true).setUri((message.customMessage as? RequestGiftMsg)?.iconUrl)
                    .build()
            llAction.setOnClickListener {
                val msg = message.customMessage as RequestGiftMsg
                // Matches a prop whose title equals the message's giftName; with no match, or no
                // listener, the tap does nothing.
                DownloadManager.getInstance().props.find { msg.giftName == it.title }?.let { gift ->
                    onClickSendGiftListener?.onClickSendGift(gift)
                }
            }
        }
    }

    override fun getVariableLayout() = R.layout.holder_request_gift_msg
}
