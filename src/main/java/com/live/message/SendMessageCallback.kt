/*
 * Forwards one message's send result by receiver and uuid to every IMKit event listener. Failure
 * sends status 3 with the SDK error code and description, success sends 2, and progress is
 * ignored.
 */
package com.live.message

import com.live.message.model.MessageInfo
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback

internal class SendMessageCallback(
    private val receiver: String,
    private val messageInfo: MessageInfo
) : V2TIMSendCallback<V2TIMMessage> {
    override fun onError(code: Int, desc: String?) {
        IMKit.sIMEventListeners.forEach {
            // 3: send failed
            it.onMsgStatusRefresh(receiver, messageInfo.uuid, 3, code, desc)
        }
    }

    override fun onSuccess(v2TIMMessage: V2TIMMessage?) {
        // If the SDK reports success with a null message, no status update goes out.
        v2TIMMessage ?: return
        IMKit.sIMEventListeners.forEach {
            // 2: sent successfully
            it.onMsgStatusRefresh(receiver, messageInfo.uuid, 2)
        }
    }

    override fun onProgress(progress: Int) {
    }

}
