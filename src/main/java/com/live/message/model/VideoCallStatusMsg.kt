/*
 * Custom message content carrying an integer call status and a duration held as a string.
 */
package com.live.message.model

data class VideoCallStatusMsg(
    val callStatus: Int,
    val duration: String,
) : CustomMsgContent
