package com.live.message.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 消息翻译实体
 */
@Entity(tableName = "tb_translate_msg")
data class TranslateMsgModel(
    @PrimaryKey
    val msgID: String,
    val userID: String,//用户id
    val targetText: String,
    val sourceText: String,
    val source: String,
    val target: String
)
