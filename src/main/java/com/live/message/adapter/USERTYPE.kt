package com.live.message.adapter

/**
 * Who uses the chat: an anchor (host) or an audience member (this app's users).
 */
enum class USERTYPE {
    ANCHOR,
    AUDIENCE
}
