package com.live.message.holder

/**
 * End state of a video call, sent as VideoCallStatusMsg.callStatus (custom message type 131).
 */
enum class MessageStatus(val status: Int) {
    /** The call was answered (its duration is sent with it). */
    CallWithOtherAccept(1),
    CallWithRejected(2),
    CallWithOffline(3),
    CallWithError(4),
}
