/*
 * Declares the Room queries over tb_conversation that feed the conversation list: a paged and
 * ordered list for display, a live total of unread messages, lookups by id or userID, inserts that
 * either replace or keep an existing row, and updates of the unread count, pin, draft and state.
 * In the paged list, userID = officialID gives 1 for the official row and 0 for the others. So
 * with a pinned row at timestamp 50 and an unpinned row at 200, the order is official row, pinned
 * row, then the 200 row.
 */
package com.live.message.db.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.live.message.db.entity.ConversationModel
import kotlinx.coroutines.flow.Flow

@Dao
interface ConversationDao {

    /**
     * The official conversation first, then pinned ones, then the newest.
     */
    @Query("SELECT * FROM tb_conversation ORDER BY userID = :officialID DESC, isPinned DESC, timestamp DESC")
    fun getConversations(officialID: String?): PagingSource<Int, ConversationModel>

    /**
     * SUM over no rows is NULL, so IFNULL turns an empty table into 0, while rows holding 2, 0 and
     * 5 give 7.
     */
    @Query("SELECT IFNULL(SUM(unreadCount), 0) FROM tb_conversation")
    fun getTotalUnreadCount(): Flow<Int>

    @Query("SELECT * FROM tb_conversation WHERE id IN (:ids)")
    fun getConversationByIds(ids: List<String>): List<ConversationModel>

    @Query("SELECT * FROM tb_conversation WHERE userID = :userID")
    fun getConversation(userID: String?): List<ConversationModel>

    /**
     * Conversations with a user: the expand items (ads, notification tip) have no userID.
     */
    @Query("SELECT * FROM tb_conversation WHERE userID != '' ORDER BY timestamp DESC")
    fun getForwardConvs(): List<ConversationModel>

    /**
     * Null when no row has this userID; if several rows do, only the first one read is used.
     */
    @Query("SELECT unreadCount FROM tb_conversation WHERE userID = :userID")
    fun getUnreadCountByUid(userID: String): Int?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(conversations: List<ConversationModel>)

    /**
     * Keeps a row already there (the official conversation may already hold messages).
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertConv(conversation: ConversationModel)

    @Query("UPDATE tb_conversation SET unreadCount = 0 WHERE userID = :userID")
    fun clearConvUnreadCount(userID: String)

    @Query("UPDATE tb_conversation SET unreadCount = 0")
    fun clearUnreadMsg()

    @Query("UPDATE tb_conversation SET isPinned = :pinned WHERE id IN (:ids)")
    fun changeConversationPinned(ids: List<String>, pinned: Boolean)

    /**
     * Matches on either key, so the draft lands on a row found by userID or by conversation id.
     */
    @Query("UPDATE tb_conversation SET draftText = :draftText WHERE userID = :userID OR id = :conversationID")
    fun updateConvDraftText(draftText: String?, userID: String, conversationID: String?)

    @Query("UPDATE tb_conversation SET state = :state WHERE userID = :userID")
    fun updateUserState(userID: String, state: Int)

    @Query("DELETE FROM tb_conversation WHERE id IN (:ids)")
    fun deleteConversations(ids: List<String>)

    @Query("DELETE FROM tb_conversation")
    fun clearConversations()
}
