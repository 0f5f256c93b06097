/*
 * Turns SDK conversations into database rows and inserts them all in one Room transaction. Each
 * row is merged with any matching offline read or pinned record and with the user state cached in
 * IMKit.
 */
package com.live.message

import android.content.Context
import androidx.room.withTransaction
import com.live.message.db.AppDatabase
import com.live.message.db.entity.toDBModel
import com.tencent.imsdk.v2.V2TIMConversation

internal class InsertConversationsTask(
    private val conversationList: List<V2TIMConversation>,
    private val context: Context
) {
    suspend fun execute() {
        // The offline queries run inside the same transaction as the insert, so the lookups and
        // the write happen together.
        AppDatabase.getInstance().withTransaction {
            val offlineAsReadList = AppDatabase.getInstance().offlineDao().queryOfflineAsRead()
            val offlineIsPinnedList = AppDatabase.getInstance().offlineDao().queryOfflineIsPinned()
            AppDatabase.getInstance().conversationDao().insertAll(
                conversationList.map {
                    // Read records match on user ID but pinned records match on conversation ID.
                    // firstOrNull keeps the first match, or gives null when there is none.
                    val offlineAsRead = offlineAsReadList.firstOrNull { off ->
                        off.userId == it.userID
                    }
                    val offlineIsPinned = offlineIsPinnedList.firstOrNull { off ->
                        off.conversationID == it.conversationID
                    }

                    it.toDBModel(
                        context,
                        offlineAsRead,
                        offlineIsPinned?.isPinned
                    ).apply {
                        // A user missing from the state map gets state 0.
                        val userStatus = IMKit.userStateMap[userID] ?: 0
                        state = userStatus
                    }
                }
            )
        }
    }
}
