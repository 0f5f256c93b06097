/*
 * Keeps pending read marks per userId, each with an unreadCount, and pending pin states per
 * conversationID. Both sets are read whole, deleted by userId or conversationID, or cleared
 * entirely.
 */
package com.live.message.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.live.message.db.entity.OfflineAsReadModel
import com.live.message.db.entity.OfflineIsPinnedModel

/**
 * Read and pin changes made locally and not yet confirmed by the IM server.
 */
@Dao
interface OfflineDao {

    @Query("SELECT * FROM tb_offline_asread")
    fun queryOfflineAsRead(): List<OfflineAsReadModel>

    @Query("SELECT * FROM tb_offline_isPinned")
    fun queryOfflineIsPinned(): List<OfflineIsPinnedModel>

    /**
     * A conflicting row is replaced, so a new read mark overwrites the earlier one instead of
     * adding a second.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOfflineAsRead(model: OfflineAsReadModel)

    @Query("DELETE FROM tb_offline_asread WHERE userId = :userId")
    fun deleteOfflineAsRead(userId: String)

    @Query("DELETE FROM tb_offline_isPinned WHERE conversationID = :conversationID")
    fun deleteOfflineIsPinned(conversationID: String)

    @Query("DELETE FROM tb_offline_asread")
    fun clearOfflineAsRead()

    @Query("DELETE FROM tb_offline_isPinned")
    fun clearOfflineIsPinned()
}
