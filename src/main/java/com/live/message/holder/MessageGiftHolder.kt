/*
 * Fills the variable part of a gift message row: initVariableViews looks up the picture and name
 * views once, and layoutVariableViews sets them on each bind from the message's GiftMsg content.
 */
package com.live.message.holder

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.live.lib_im_message.R
import com.live.message.model.GiftMsg
import com.live.message.model.MessageInfo

/**
 * 礼物消息内容 (type 129): the gift's picture and name.
 */
class MessageGiftHolder(itemview: View) : MessageContentHolder(itemview) {
    var ivGift: SimpleDraweeView? = null
        private set
    var tvGiftName: TextView? = null
        private set

    override fun getVariableLayout(): Int = R.layout.item_message_gift

    override fun initVariableViews() {
        ivGift = itemView.findViewById(R.id.ivGift)
        tvGiftName = itemView.findViewById(R.id.tvGiftName)
    }

    override fun layoutVariableViews(msg: MessageInfo, position: Int) {
        // When the content isn't a GiftMsg, gift is null, so the picture gets a null uri and the
        // name becomes an empty string.
        val gift = msg.customMessage as? GiftMsg
        ivGift?.setImageURI(gift?.imageUrl)
        tvGiftName?.text = gift?.giftName ?: ""
    }
}
