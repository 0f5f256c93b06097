package event

/**
 * Posted when the user reports or blocks a user: lists and chats drop that user. The type is the
 * screen the report came from (e.g. "VideoCall").
 */
class ReportEvent @JvmOverloads constructor(val userId: String?, val type: String? = null)
