package com.live.message

import android.util.Log
import com.tencent.imsdk.v2.V2TIMCallback

/**
 * Result of handing the push token to the IM service; only logged, a failure is retried with the
 * next token.
 */
internal class UploadOfflinePushTokenCallback : V2TIMCallback {
    override fun onSuccess() {
        Log.d("IMKit", "offline push token uploaded")
    }

    override fun onError(code: Int, desc: String?) {
        Log.e("IMKit", "offline push token upload failed: $code $desc")
    }
}
