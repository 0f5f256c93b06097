package com.live.message.util

import com.live.message.adapter.USERTYPE

/**
 * Message settings of the IM module, set by IMKit.login.
 */
object Config {

    /** Custom message names to their type codes, as the app passes them at login. */
    var customMsgType: Map<String, Int> = HashMap()

    /**
     * Message types a chat shows as they arrive: those MessageHolderFactory has a holder for (text
     * 0, images 32/64/112/132, sound 48, gift 129, call status 131, gift request 133, dynamic emoji
     * 136, recall 144), plus the types the app adds at login.
     */
    val supportMsgTypes: MutableSet<Int> = hashSetOf(0, 32, 48, 64, 112, 129, 131, 132, 133, 136, 144)

    /** The chat is used by this app's users, the audience; anchors get the gift-request holder. */
    var userType: USERTYPE = USERTYPE.AUDIENCE
}
