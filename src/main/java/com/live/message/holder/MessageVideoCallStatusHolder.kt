/*
 * Turns a video call record's status code into one line of text: initVariableViews finds the text
 * view once, and layoutVariableViews maps the VideoCallStatusMsg status to a string resource on
 * each bind.
 */
package com.live.message.holder

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.live.lib_im_message.R
import com.live.message.model.MessageInfo
import com.live.message.model.VideoCallStatusMsg

/**
 * 视频通话状态消息内容 (type 131): how the call ended, with its duration when it was answered.
 */
open class MessageVideoCallStatusHolder(itemview: View) : MessageContentHolder(itemview) {
    var tvCallStatus: AppCompatTextView? = null
        private set

    override fun getVariableLayout(): Int = R.layout.item_message_content_video_call_status

    override fun initVariableViews() {
        tvCallStatus = itemView.findViewById(R.id.tvCallStatus)
    }

    override fun layoutVariableViews(msg: MessageInfo, position: Int) {
        val callStatus = msg.customMessage as? VideoCallStatusMsg
        val context = itemView.context
        // The raw Int is matched against the MessageStatus codes. Code 4, any unknown code and a
        // message without VideoCallStatusMsg content (null here) all get the error text. Only code
        // 1 puts the duration into its string.
        tvCallStatus?.text = when (callStatus?.callStatus) {
            MessageStatus.CallWithOtherAccept.status -> context.getString(R.string.call_status_duration, callStatus.duration)
            MessageStatus.CallWithRejected.status -> context.getString(R.string.call_status_rejected)
            MessageStatus.CallWithOffline.status -> context.getString(R.string.call_status_offline)
            else -> context.getString(R.string.call_status_error)
        }
    }
}
