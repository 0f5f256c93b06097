package com.live.message.model

/**
 *
 * description    : 动态表情 CustomMsg Json 消息体
 *
 *   {"fileName":"xxx"}
 *
 */
data class DynamicEmojiMsg(
    val fileName: String
) : CustomMsgContent
