/*
 * Logs the result of sending an Agora RTM peer message under the LiveManager tag.
 */
package com.quatalio.mars.app.sdks

import app.log.Logger2
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

class SendPeerMessageCallback : ResultCallback<Void> {

    override fun onSuccess(v: Void?) {
        Logger2.info("LiveManager", "RtmClient@sendPeerMessage@onSuccess: ")
    }

    override fun onFailure(errorInfo: ErrorInfo?) {
        // The error info may be null, and then the log shows null as the description.
        val errorCode = errorInfo?.errorDescription
        Logger2.info("LiveManager", "RtmClient@sendPeerMessage@onFailure: error=$errorCode")
    }

}
