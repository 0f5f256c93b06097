package com.quatalio.im.model

import com.live.message.model.CustomMsgContent

/** The anchor card shown at the top of a chat (type 162): who the other user is. */
data class AnchorInfoMessage(
    val userId: String?,
    val avatarUrl: String?,
    val nickname: String?,
    val age: Int?,
    val country: String?,
    val description: String?,
) : CustomMsgContent
