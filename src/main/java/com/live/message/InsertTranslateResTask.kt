/*
 * Stores one translation result through the translate-message DAO; execute suspends, so call it
 * from a coroutine.
 */
package com.live.message

import com.live.message.db.AppDatabase
import com.live.message.db.entity.TranslateMsgModel

internal class InsertTranslateResTask(
    private val translateMsg: TranslateMsgModel
) {
    suspend fun execute() {
        AppDatabase.getInstance()
            .translateMsgDao()
            .insertTranslateMsg(translateMsg)
    }
}
