package events

import com.live.message.model.DynamicEmojiMsg

/**
 * Posted by IMManager when a dynamic emoji message arrives; userId is its sender.
 */
class DynamicEmojiEvent(val userId: String, val emoji: DynamicEmojiMsg)
