/*
 * Shows a message as plain text in the row's variable area; the view is found once in
 * initVariableViews and set on each bind.
 */
package com.live.message.holder

import android.view.View
import android.widget.TextView
import com.live.lib_im_message.R
import com.live.message.model.MessageInfo

/**
 * 文本消息内容; also the fallback for types without a holder of their own.
 */
class MessageTextHolder(itemview: View) : MessageContentHolder(itemview) {
    var tvMsgText: TextView? = null
        private set

    override fun getVariableLayout(): Int = R.layout.item_message_content_text

    override fun initVariableViews() {
        tvMsgText = itemView.findViewById(R.id.tvMsgText)
    }

    override fun layoutVariableViews(msg: MessageInfo, position: Int) {
        // A message with no textContent shows its notificationContent, the summary line from
        // MessageUtils.getContentSummary, for example the image tag.
        tvMsgText?.text = msg.textContent ?: msg.notificationContent
    }
}
