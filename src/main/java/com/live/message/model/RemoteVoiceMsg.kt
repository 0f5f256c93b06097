package com.live.message.model

/**
 * 远程语音IP消息
 */
data class RemoteVoiceMsg(
    val voiceUrl: String?,
    val speechid: String?,
    val duration:Int=0,
):CustomMsgContent
