package com.live.message.holder

/**
 * Outcome of a video call, sent to the other side in a call-status message (type 131) as status.
 */
enum class MessageStatus(val status: Int) {
    /** The call was answered and took place. */
    CallWithOtherAccept(1),

    /** The called side refused. */
    CallWithRejected(2),

    /** The called side was offline. */
    CallWithOffline(3),

    /** The call failed. */
    CallWithError(4)
}
