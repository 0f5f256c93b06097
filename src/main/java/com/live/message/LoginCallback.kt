/*
 * Handles the SDK login result by telling listeners of success or failure. On success, the user's
 * profile is pushed and the user ID and avatar are cached in IMKit.
 */
package com.live.message

import com.live.message.db.AppDatabase
import com.live.message.db.entity.ConversationModel
import com.tencent.imsdk.v2.V2TIMCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class LoginCallback(
    private val officialID: String?,
    private val userID: String,
    private val userAvatar: String,
    private val userName: String,
    private val selfSignature: String?
) : V2TIMCallback {
    override fun onSuccess() {
        IMKit.sIMEventListeners.forEach { it.onLoginSuccess() }
        // When an official ID is set, its conversation row is inserted in a fire-and-forget
        // GlobalScope job on the IO dispatcher. That insert may finish after the IMKit updates
        // below.
        if (!officialID.isNullOrEmpty()) {
            GlobalScope.launch(Dispatchers.IO) {
                AppDatabase.getInstance().conversationDao()
                    .insertConv(ConversationModel("c2c_$officialID", userID = officialID))
            }
        }

        IMKit.updateUserInfo(userID, userAvatar, userName, selfSignature)
        IMKit.userID = userID
        IMKit.userAvatar = userAvatar
    }

    override fun onError(code: Int, desc: String?) {
        IMKit.sIMEventListeners.forEach { it.onLoginFail(code, desc) }
    }
}
