/*
 * One row per user, holding an unread count for toDBModel to mark read.
 */
package com.live.message.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tb_offline_asread")
data class OfflineAsReadModel(
    @PrimaryKey
    val userId: String,
    val unreadCount: Int
)
