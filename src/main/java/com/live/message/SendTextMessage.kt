/*
 * Clears the receiver conversation's stored draft by writing empty text with a null third
 * argument.
 */
package com.live.message

import com.live.message.db.AppDatabase

suspend fun sendTextMessage(receiver: String) {
    val db = AppDatabase.getInstance()
    val conversationDao = db.conversationDao()
    //清除草稿
    conversationDao.updateConvDraftText("", receiver,null)
}
