/*
 * Holds one chat message for display, combining fields from the SDK message with optional decoded
 * custom content, text, image size, media path and duration, plus UI state for multi-select and
 * translation. deleteMsg removes the wrapped SDK message through the message manager. The
 * companion supplies two placeholder instances that differ only in msgType.
 */
package com.live.message.model

import android.util.Size
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import java.util.UUID

class MessageInfo(
    var msgID: String,
    var msgType: Int,
    var status: Int,
    val timestamp: Long,
    val faceUrl: String,
    val userID: String,
    val isSelf: Boolean,
    val v2TIMMessage: V2TIMMessage? = null,
    var customMessage: CustomMsgContent?= null,
    var customMsgContent: String? = null,
    var textContent: String? = null,
    var imgSize: Size? = null,
    var dataPath: String? = null,
    var duration: Int? = null,
    val uuid: String = UUID.randomUUID().toString().replace("-", "") + System.currentTimeMillis()
) {

    var isMultiSelect: Boolean = false
    /**
     * 翻译结果
     */
    var translateRes: String?=null
    var translateing: Boolean = false
    var notificationContent:String=""

    fun deleteMsg(callback: ((Boolean) -> Unit)? = null)
    {
        // The callback reports only the outcome of deleteMessages; the local-storage delete below
        // starts right after, without waiting, and its result is never reported.
        V2TIMManager.getMessageManager()
            .deleteMessages(listOf(v2TIMMessage), object : V2TIMCallback {
                override fun onError(code: Int, desc: String?)
                {
                    callback?.invoke(false)
                }
                override fun onSuccess() {
                    callback?.invoke(true)
                }
            })
        V2TIMManager.getMessageManager().deleteMessageFromLocalStorage(v2TIMMessage, null)
    }

    fun getNickName():String
    {
        // Returns an empty string when there is no wrapped SDK message or it has no nick name.
        return v2TIMMessage?.nickName?:""
    }

    companion object {
        /**
         * Both placeholders are single shared instances with mutable fields, so changing one
         * changes it for every user.
         */
        val EMPTY_MESSAGE = MessageInfo(
            "",
            146,
            V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC,
            0,
            "",
            "",
            false
        )

        val LOADING_MESSAGE = MessageInfo(
            "",
            145,
            V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC,
            0,
            "",
            "",
            false
        )
    }
}
