/*
 * Handles the result of sending an RTM call invitation: failure logs, reports the connect-error
 * string and tracks the "rtmCreateCall@onFailure" event, while success is only logged before
 * onCallAccepted is called.
 */
package com.quatalio.mars.app.sdks

import com.quatalio.mars.R
import com.microsoft.appcenter.analytics.Analytics
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import app.log.Logger2

/**
 * @Description Send calling callback
 */
class LiveManagerSendCallback(
    private val rtcHandler: RtcHandler
) : ResultCallback<Void> {
    override fun onFailure(errorInfo: ErrorInfo?) {
        Logger2.d("LiveManager", "RtmCallManager@sendLocalInvitation@onFailure: error=$errorInfo")
        rtcHandler.manager.reportErrorOf(
            null, R.string.live_call_connect_error, null
        )
        Analytics.trackEvent("rtmCreateCall@onFailure")
    }

    override fun onSuccess(result: Void?) {
        Logger2.d("LiveManager", "RtmCallManager@sendLocalInvitation@onSuccess: ")
        // Success here leads to the same manager call as a successful accept.
        rtcHandler.manager.onCallAccepted()
    }
}
