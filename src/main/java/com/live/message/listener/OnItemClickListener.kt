package com.live.message.listener

/**
 * Clicks inside a chat message row.
 */
interface OnItemClickListener {
    /** The other user's avatar beside a received message. */
    fun onUserAvatarClick()

    /** The current user's avatar beside a sent message. */
    fun onMyAvatarClick() {}

    /** The translate action on a received text message. */
    fun onTranslateClick(msg: String, id: String) {}

    /** The call action on a video call record. */
    fun onVideoCallClick(targetId: String) {}
}
