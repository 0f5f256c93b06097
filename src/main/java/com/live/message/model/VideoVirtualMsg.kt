/*
 * Custom message content carrying two ids, a video URL string and a Long send time.
 */
package com.live.message.model

data class VideoVirtualMsg(
    val id: String,
    val uid: String,
    val videoUrl: String,
    val sendTime: Long,
) : CustomMsgContent
