/*
 * Binds an anchor-info chat item: for an AnchorInfoMessage payload it loads the avatar into the
 * head icon, sends avatar taps to the item click listener, and fills the nickname and description
 * text.
 */
package com.quatalio.im.chat.holder

import android.view.View
import android.widget.TextView
import com.quatalio.im.model.AnchorInfoMessage
import com.quatalio.mars.R
import com.facebook.drawee.view.SimpleDraweeView
import com.live.message.holder.MessageBaseHolder
import com.live.message.model.MessageInfo

class AnchorInfoViewHolder(itemview: View) : MessageBaseHolder(itemview) {
    override fun layoutViews(msg: MessageInfo, position: Int, isFirst: Boolean, isLast: Boolean) {
        (msg.customMessage as? AnchorInfoMessage)?.apply {
            itemView.findViewById<SimpleDraweeView>(R.id.head_icon)?.let {
                it.setOnClickListener {
                    onItemClickListener?.onUserAvatarClick()
                }
                it.setImageURI(avatarUrl)
            }
            itemView.findViewById<TextView>(R.id.tv_nickname)?.let { it.text = nickname }
            itemView.findViewById<TextView>(R.id.tv_description)?.let { it.text = description }
        }
    }
}
