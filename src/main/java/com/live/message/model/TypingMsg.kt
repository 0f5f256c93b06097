package com.live.message.model

/**
 * 输入状态消息
 */
data class TypingMsg(
    val command: String = "textInput",
):CustomMsgContent
