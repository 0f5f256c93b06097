/*
 * Logs the outcome of an Agora RTM logout under the LiveManager tag, including the error info on
 * failure.
 */
package com.quatalio.mars.app.sdks

import app.log.Logger2
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

class LogoutCallback : ResultCallback<Void> {

    override fun onSuccess(v: Void?) {
        Logger2.info("LiveManager", "RtmClient@logout@onSuccess: ")
    }

    override fun onFailure(info: ErrorInfo) {
        Logger2.info("LiveManager", "RtmClient@logout@onFailure: error=$info")
    }

}
