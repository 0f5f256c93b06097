package com.live.message.util

import com.live.message.adapter.USERTYPE

/**
 * Message settings that IMKit.login fills in: the custom message type of each businessID, and the
 * message types the chat shows (others are left out of the list).
 */
object Config {
    var customMsgType: Map<String, Int> = HashMap()

    /** 0 text, 32 image, 48 voice, 129 gift, 131 video call status, 133 gift request, 136 dynamic emoji, 144 recalled. */
    val supportMsgTypes: MutableList<Int> = mutableListOf(0, 32, 48, 129, 131, 133, 136, 144)

    var userType: USERTYPE = USERTYPE.AUDIENCE
}
