/*
 * Stores a cached IM conversation as a Room row and builds that row from an SDK conversation.
 * Building also flushes queued offline changes: a pending read count is subtracted locally and
 * sent to the SDK as read, and a pending pin flag is sent as well. The returned model already
 * shows these pending values before the SDK calls complete.
 */
package com.live.message.db.entity

import android.content.Context
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.live.lib_im_message.R
import com.live.message.db.AppDatabase
import com.live.message.util.MessageUtils
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Entity(tableName = "tb_conversation")
data class ConversationModel(
    @PrimaryKey
    val id: String,//这里对应   V2TIMConversation.conversationID
    var nickname: String = "",
    val lastMsgContent: String = "",
    val userID: String = "",
    val timestamp: Long = Long.MAX_VALUE,
    var avatar: String = "",
    var unreadCount: Int = 0,
    var isPinned: Boolean = false,
    var draftText: String? = null,
    var selfSignature: String? = null,
    var state: Int = 0,
) {
    @Ignore
    var isSelected: Boolean = false
}

fun V2TIMConversation.toDBModel(
    context: Context,
    offlineAsRead: OfflineAsReadModel?,
    pinned: Boolean?,
) : ConversationModel{
    val lastMsgContent = when{
        // A locally revoked last message shows a recall hint, worded by whether the current user
        // sent it.
        lastMessage != null && lastMessage.status == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED -> context.getString(if (lastMessage.isSelf) R.string.you_recall_msg_hint else R.string.user_recalled_a_message)
        lastMessage != null -> MessageUtils.getContentSummary(lastMessage, context) ?: ""
        else -> ""
    }
    // SDK time is in seconds and is stored in milliseconds, so 1700 becomes 1700000; no last
    // message gives 0.
    val timestamp =  if (lastMessage == null) 0L else lastMessage.timestamp * 1000
    var unreadCount = unreadCount
    if (offlineAsRead != null){
        // Floored at zero: 2 pending of 7 unread leaves 5, while 5 pending of 3 leaves 0.
        unreadCount = if (offlineAsRead.unreadCount >= unreadCount) 0 else unreadCount - offlineAsRead.unreadCount
        // Each pending row is deleted only after its SDK call succeeds; on error it is kept.
        V2TIMManager.getMessageManager().markC2CMessageAsRead(offlineAsRead.userId,object : V2TIMCallback{
            override fun onSuccess() {
                GlobalScope.launch(Dispatchers.IO) {
                    AppDatabase.getInstance().offlineDao().deleteOfflineAsRead(offlineAsRead.userId)
                }
            }

            override fun onError(code: Int, desc: String?) {}
        })
    }
    if (pinned != null){
        V2TIMManager.getConversationManager().pinConversation(conversationID,pinned,object : V2TIMCallback{
            override fun onSuccess() {
                GlobalScope.launch(Dispatchers.IO) {
                    AppDatabase.getInstance().offlineDao().deleteOfflineIsPinned(conversationID)
                }
            }

            override fun onError(code: Int, desc: String?) {}
        })
    }
    return ConversationModel(
        id = conversationID,
        nickname = showName,
        lastMsgContent = lastMsgContent,
        userID = userID,
        timestamp = timestamp,
        avatar = faceUrl,
        unreadCount = unreadCount,
        isPinned = pinned ?: isPinned,
        draftText = if (draftText.isNullOrEmpty()) null else draftText
    )
}
