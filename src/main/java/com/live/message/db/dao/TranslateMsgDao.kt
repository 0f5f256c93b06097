/*
 * Caches translated message text in tb_translate_msg: an insert replaces any conflicting row,
 * reads match both msgID and target, and the clear deletes every row.
 */
package com.live.message.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.live.message.db.entity.TranslateMsgModel

@Dao
interface TranslateMsgDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTranslateMsg(translateMsg: TranslateMsgModel)

    @Query("SELECT * FROM tb_translate_msg WHERE msgID = :msgID AND target = :target")
    fun getTranslateRes(msgID: String?, target: String?): List<TranslateMsgModel>

    @Query("DELETE FROM tb_translate_msg")
    fun clearTranslateMsg()
}
