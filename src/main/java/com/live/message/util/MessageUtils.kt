/*
 * Builds outgoing image and sound messages through the IM SDK's message manager and reduces any
 * message to one summary line. getContentSummary returns the text of a text message and a string
 * resource for an image or sound. For a custom message it returns a resource picked by the
 * businessID decoded from its JSON data. Other element types give null.
 */
package com.live.message.util

import android.content.Context
import com.live.lib_im_message.R
import com.live.message.model.MessageCustom
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage

object MessageUtils {

    @JvmStatic
    fun buildImageMessage(path: String): V2TIMMessage {
        return V2TIMManager.getMessageManager().createImageMessage(path)
    }

    /**
     * @param duration seconds
     */
    @JvmStatic
    fun buildSoundMessage(path: String, duration: Int): V2TIMMessage {
        return V2TIMManager.getMessageManager().createSoundMessage(path, duration)
    }

    /**
     * One line shown for a message in the conversation list and in notifications: the text itself,
     * or a tag for the other kinds.
     */
    @JvmStatic
    fun getContentSummary(msg: V2TIMMessage, context: Context): String? {
        return when (msg.elemType) {
            V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> msg.textElem?.text
            V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> context.getString(R.string.msg_summary_image)
            V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> context.getString(R.string.msg_summary_voice)
            V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {
                // Data that cannot be decoded gives a null businessID, which gets the generic
                // custom tag. So does any businessID other than gift, dynamic_emoji and
                // video_call_status; request_gift, for example, gets that tag too.
                val businessID = try {
                    MessageCustom.decodeMsg(String(msg.customElem.data)).businessID
                } catch (e: Exception) {
                    null
                }
                context.getString(
                    when (businessID) {
                        "gift" -> R.string.msg_summary_gift
                        "dynamic_emoji" -> R.string.msg_summary_emoji
                        "video_call_status" -> R.string.msg_summary_video_call
                        else -> R.string.msg_summary_custom
                    }
                )
            }
            else -> null
        }
    }
}
