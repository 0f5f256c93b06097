/*
 * Tracks only failed Agora RTM token renewals as an analytics event; a successful renewal triggers
 * nothing.
 */
package com.quatalio.mars.app.sdks

import com.microsoft.appcenter.analytics.Analytics
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

class RenewTokenCallback : ResultCallback<Void> {

    override fun onSuccess(v: Void?) {

    }

    override fun onFailure(info: ErrorInfo) {
        Analytics.trackEvent("renewToken@onFailure")
    }

}
