package app.chat

/**
 * A text line of the live-call chat: content, extra (empty for plain text), whether it came from
 * the far side, and the sender's user id. IMManager publishes it on LiveManager.messageEvent.
 */
class ChatMessage(val content: String, val extra: String, val isRemote: Boolean, val userId: String?)
