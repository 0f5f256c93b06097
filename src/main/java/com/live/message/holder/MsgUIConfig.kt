package com.live.message.holder

import androidx.annotation.DrawableRes
import com.live.message.adapter.USERTYPE

/**
 * How a chat's message list is shown: whose side the current user is on (anchor or audience), the
 * bubble backgrounds of received and sent messages, the bubble padding in px and the avatar
 * placeholder.
 */
data class MsgUIConfig(
    val userType: USERTYPE,
    @DrawableRes val leftBubbleRes: Int,
    @DrawableRes val rightBubbleRes: Int,
    val bubblePadding: Int,
    @DrawableRes val avatarPlaceholderRes: Int,
)
