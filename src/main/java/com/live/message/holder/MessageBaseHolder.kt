/*
 * Base view holder for message rows. It stores the click and long-click listeners that subclasses
 * pass events to, and declares layoutViews, which each row type implements to bind a MessageInfo
 * at a list position.
 */
package com.live.message.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.live.message.listener.OnItemClickListener
import com.live.message.listener.OnItemLongClickListener
import com.live.message.model.MessageInfo

abstract class MessageBaseHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {
    var onItemClickListener: OnItemClickListener? = null
    var onItemLongClickListener: OnItemLongClickListener? = null

    fun setItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * Unlike the click setter, this one takes a non-null listener.
     */
    fun setItemLongClickListener(onItemLongClickListener: OnItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener
    }

    /**
     * 布局各个视图
     */
    abstract fun layoutViews(msg: MessageInfo, position: Int, showTime: Boolean = false, showName: Boolean = false)
}
