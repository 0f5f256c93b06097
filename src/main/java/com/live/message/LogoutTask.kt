/*
 * Clears the offline read and pinned records, conversations and translations with sequential DAO
 * calls rather than one transaction.
 */
package com.live.message

import com.live.message.db.AppDatabase

internal class LogoutTask() {
    suspend fun execute() {
        AppDatabase.getInstance().offlineDao().clearOfflineAsRead()
        AppDatabase.getInstance().offlineDao().clearOfflineIsPinned()
        AppDatabase.getInstance().conversationDao().clearConversations()
        AppDatabase.getInstance().translateMsgDao().clearTranslateMsg()
    }
}
