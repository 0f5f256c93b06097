/*
 * Stores each user's state in the conversation table with one DAO call per map entry, converting
 * each number with toInt.
 */
package com.live.message

import com.live.message.db.AppDatabase

suspend fun updateUserState(datas: Map<String, Number>) {
    datas.forEach {
        AppDatabase.getInstance().conversationDao()
            .updateUserState(it.key, it.value.toInt())
    }
}
