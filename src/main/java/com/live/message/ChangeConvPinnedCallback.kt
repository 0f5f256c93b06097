package com.live.message

import com.live.message.db.AppDatabase
import com.tencent.imsdk.v2.V2TIMCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Result of pinning or unpinning a conversation on the server. Once the server has it, the pending
 * offline pin record of that conversation is dropped; on error it stays and is sent again at the
 * next conversation sync.
 */
internal class ChangeConvPinnedCallback(
    private val convID: String,
    private val onSuccess: (() -> Unit)?,
    private val onError: ((Int, String?) -> Unit)?
) : V2TIMCallback {

    override fun onSuccess() {
        GlobalScope.launch(Dispatchers.IO) {
            AppDatabase.getInstance().offlineDao().deleteOfflineIsPinned(convID)
        }
        onSuccess?.invoke()
    }

    override fun onError(code: Int, desc: String?) {
        onError?.invoke(code, desc)
    }
}
