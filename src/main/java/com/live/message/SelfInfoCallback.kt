/*
 * Logs the result of setSelfInfo at info level on success, or at error level with the code and
 * description.
 */
package com.live.message

import com.live.message.util.timLogE
import com.live.message.util.timLogI
import com.tencent.imsdk.v2.V2TIMCallback

internal class SelfInfoCallback : V2TIMCallback {

    override fun onSuccess() {
        timLogI("setSelfInfo success")
    }

    override fun onError(code: Int, desc: String?) {
        timLogE("setSelfInfo error, code: $code | desc: $desc")
    }
}
