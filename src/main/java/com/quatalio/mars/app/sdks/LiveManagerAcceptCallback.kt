/*
 * Handles the result of an RTM accept request: success tells the manager the call is accepted,
 * while failure logs, reports the connect-error string through reportErrorOf and records an
 * analytics event.
 */
package com.quatalio.mars.app.sdks

import com.quatalio.mars.R
import com.microsoft.appcenter.analytics.Analytics
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import app.log.Logger2

/**
 * @Description Accepted call callback
 */
class LiveManagerAcceptCallback(
    private val rtcHandler: RtcHandler
) : ResultCallback<Void> {
    override fun onFailure(errorInfo: ErrorInfo?) {
        Logger2.d("LiveManager", "RtmCallManager@acceptRemoteInvitation@onFailure: error=$errorInfo")
        // Only the string resource is passed here; the other two arguments are null.
        rtcHandler.manager.reportErrorOf(
            null, R.string.live_call_connect_error, null
        )
        Analytics.trackEvent("acceptRemoteInvitation@onFailure")
    }

    override fun onSuccess(result: Void?) {
        Logger2.d("LiveManager", "RtmCallManager@acceptRemoteInvitation@onSuccess: ")
        rtcHandler.manager.onCallAccepted()
    }
}
