/*
 * Deletes the user's offline as-read record once the IM SDK reports success, on an IO coroutine
 * because Room queries must not run on the main thread.
 */
package com.live.message

import com.live.message.db.AppDatabase
import com.tencent.imsdk.v2.V2TIMCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SendMessageAsReadCallback(private val userID: String) : V2TIMCallback {
    override fun onSuccess() {
        GlobalScope.launch(Dispatchers.IO) {
            AppDatabase.getInstance().offlineDao().deleteOfflineAsRead(userID)
        }
    }

    /**
     * On error the record is kept.
     */
    override fun onError(code: Int, desc: String?) {

    }
}
