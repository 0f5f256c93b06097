/*
 * Logs the result of setOfflinePushConfig: an info line on success, an error line with the code
 * and description otherwise.
 */
package com.live.message

import com.live.message.util.timLogE
import com.live.message.util.timLogI
import com.tencent.imsdk.v2.V2TIMCallback

internal class UploadOfflinePushTokenCallback : V2TIMCallback {

    override fun onSuccess() {
        timLogI("setOfflinePushConfig success")
    }

    override fun onError(code: Int, desc: String?) {
        timLogE("setOfflinePushConfig error, code: $code | desc: $desc")
    }
}
