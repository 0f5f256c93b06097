/*
 * Inside one Room transaction, copies a conversation's unread count into an offline as-read record
 * and then zeroes the count; SendMessageAsReadCallback later deletes that record by the same user
 * ID.
 */
package com.live.message

import androidx.room.withTransaction
import com.live.message.db.AppDatabase
import com.live.message.db.entity.OfflineAsReadModel

suspend fun sendMessageAsRead(userID: String) {
    val db = AppDatabase.getInstance()
    db.withTransaction {
        val conversationDao = AppDatabase.getInstance().conversationDao()
        val unreadCount = conversationDao.getUnreadCountByUid(userID)
        // A null or zero count skips both writes, and the transaction ends without changes.
        if (unreadCount == null || unreadCount == 0) {
            return@withTransaction
        }
        AppDatabase.getInstance().offlineDao()
            .insertOfflineAsRead(OfflineAsReadModel(userID, unreadCount))
        AppDatabase.getInstance().conversationDao().clearConvUnreadCount(userID)
    }
}
