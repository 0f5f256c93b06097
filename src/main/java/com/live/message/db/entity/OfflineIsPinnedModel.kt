/*
 * One row per conversation, holding a pin flag for toDBModel to send.
 */
package com.live.message.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tb_offline_isPinned")
data class OfflineIsPinnedModel(
    @PrimaryKey
    val conversationID: String,
    val isPinned: Boolean
)
