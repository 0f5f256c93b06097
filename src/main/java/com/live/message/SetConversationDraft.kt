/*
 * Looks up the local conversation for the user, then sends its ID with the draft text to the IM
 * SDK and passes the SDK result to the optional callbacks.
 */
package com.live.message

import com.live.message.db.AppDatabase
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager

suspend fun setConversationDraft(userID: String, draftContent: String, onSuccess:(() -> Unit)?,onError:((Int,String?)->Unit)?) {
    val db = AppDatabase.getInstance()
    val conversationDao = db.conversationDao()
    val conversation = conversationDao.getConversation(userID)
    // With no local conversation, returns without calling the SDK, so neither callback runs.
    if (conversation.isEmpty()) {
        return
    }
    V2TIMManager.getConversationManager()
        .setConversationDraft(conversation[0].id, draftContent, object : V2TIMCallback {
            override fun onSuccess() {
                onSuccess?.invoke()
            }

            override fun onError(code: Int, desc: String?) {
                onError?.invoke(code,desc)
            }
        })
}
