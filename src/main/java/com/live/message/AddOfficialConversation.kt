package com.live.message

import com.live.message.db.AppDatabase
import com.live.message.db.entity.ConversationModel

internal class AddOfficialConversation {
    /**
     * Adds the official account's conversation ("c2c_" + id) unless it is already in the list.
     */
    fun doInBackground(officialID: String) {
        AppDatabase.getInstance().conversationDao()
            .insertConv(ConversationModel("c2c_$officialID", userID = officialID))
    }
}
