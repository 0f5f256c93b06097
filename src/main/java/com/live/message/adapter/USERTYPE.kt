package com.live.message.adapter

/**
 * Two-valued role type with constants ANCHOR and AUDIENCE and no behavior.
 */
enum class USERTYPE {
    ANCHOR,
    AUDIENCE
}
