package app.chat

/**
 * A text line of the live-call chat: content, extra (empty for plain text), whether it came from
 * the far side, and the sender's user id. IMManager publishes it on LiveManager.messageEvent.
 */
class ChatMessage(val content: String, val extra: String, val isRemote: Boolean, val userId: String?) {
    /** The sender's name, for a line the user sent, echoed on the call screen. */
    var userName: String? = null

    constructor(content: String, userName: String?) : this(content, "", false, null) {
        this.userName = userName
    }

    val sender: String?
        get() = userId

    /** A line that is not plain text is shown as a system line. */
    val isSystem: Boolean
        get() = extra.isNotEmpty()

    /** The user's own lines stand out from the far side's. */
    val isHighlight: Boolean
        get() = !isRemote
}
