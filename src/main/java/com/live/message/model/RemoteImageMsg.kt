package com.live.message.model

/**
 * 远程图片IP消息
 */
data class RemoteImageMsg(
    val imageUrl: String,
    val width:Int=0,
    val height:Int=0
):CustomMsgContent
