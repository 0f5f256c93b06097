package com.live.message.listener

import android.view.View
import com.live.message.model.MessageInfo

/**
 * Long press on a message's content (for its action menu).
 */
interface OnItemLongClickListener {
    fun onLongClick(view: View, messageInfo: MessageInfo)
}
