package com.live.message

import com.live.message.db.AppDatabase
import com.tencent.imsdk.v2.V2TIMCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class ChangeConvPinnedCallback(
    private val convID: String,
    private val onSuccess: (() -> Unit)?,
    private val onError: ((Int, String?) -> Unit)?
) : V2TIMCallback {

    /**
     * Once the server has the pin state, no pending offline pin change is kept for the conversation.
     */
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
