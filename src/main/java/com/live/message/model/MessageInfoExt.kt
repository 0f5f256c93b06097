/*
 * Converts an IM SDK message into the chat's MessageInfo. toMsgInfo picks a numeric msgType from
 * the message's status and element type, decoding a custom element's JSON to read its businessID.
 * It then parses the content into the class customContentClasses registers for that type. A type
 * with no class there keeps only its raw content string.
 */
package com.live.message.model

import android.content.Context
import com.google.gson.Gson
import com.live.message.util.Config
import com.live.message.util.MessageUtils
import com.tencent.imsdk.v2.V2TIMMessage

/** Custom message types of the businessIDs this module sends itself, and of an anchor's gift request. */
private val builtInCustomTypes = mapOf("gift" to 129, "video_call_status" to 131, "request_gift" to 133, "dynamic_emoji" to 136)

/** Content class of each custom message type. */
private val customContentClasses: Map<Int, Class<out CustomMsgContent>> = mapOf(
    129 to GiftMsg::class.java,
    131 to VideoCallStatusMsg::class.java,
    132 to RemoteImageMsg::class.java,
    133 to RequestGiftMsg::class.java,
    136 to DynamicEmojiMsg::class.java,
    163 to OfficialMessage::class.java,
    164 to VideoVirtualMsg::class.java,
    166 to RemoteVoiceMsg::class.java,
)

/**
 * The chat's model of a received or loaded message: 0 text, 32 image, 48 voice, 144 recalled, and
 * for a custom message the type of its businessID (Config.customMsgType first), else 128.
 */
fun V2TIMMessage.toMsgInfo(context: Context): MessageInfo {
    var custom: MessageCustom? = null
    val msgType = when {
        // The local-revoke status is checked before the element type, so a recalled text or image
        // becomes type 144.
        status == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED -> 144
        elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> 0
        elemType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> 32
        elemType == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> 48
        elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {
            // Undecodable custom data leaves custom null, so the lookup below yields 128.
            custom = try {
                MessageCustom.decodeMsg(String(customElem.data))
            } catch (e: Exception) {
                null
            }
            // Example: with Config.customMsgType empty, businessID "gift" maps to 129 through
            // builtInCustomTypes. A businessID found in neither map, or a null one, gives 128.
            custom?.businessID?.let { Config.customMsgType[it] ?: builtInCustomTypes[it] } ?: 128
        }
        else -> 128
    }
    // Content that is already a String is kept as is; a decoded object is turned back into JSON
    // with Gson.
    val customMsgContent = custom?.content?.let { it as? String ?: Gson().toJson(it) }
    val customMessage = custom?.let { c ->
        customContentClasses[msgType]?.let { clz ->
            try {
                // A parse failure leaves customMessage null, which the holders treat as missing
                // content.
                c.getContent(clz)
            } catch (e: Exception) {
                null
            }
        }
    }
    // dataPath is set only for type 32, using the first imageList url and falling back to the
    // local path. duration is set only for type 48, so a recalled image, being 144, carries
    // neither.
    return MessageInfo(
        msgID = msgID ?: "",
        msgType = msgType,
        status = status,
        timestamp = timestamp,
        faceUrl = faceUrl ?: "",
        userID = userID ?: "",
        isSelf = isSelf,
        v2TIMMessage = this,
        customMessage = customMessage,
        customMsgContent = customMsgContent,
        textContent = textElem?.text,
        dataPath = if (msgType == 32) imageElem?.imageList?.firstOrNull()?.url ?: imageElem?.path else null,
        duration = if (msgType == 48) soundElem?.duration else null,
    ).apply {
        notificationContent = MessageUtils.getContentSummary(this@toMsgInfo, context) ?: ""
    }
}
