/*
 * Handles a failed outgoing invitation by logging the error code to analytics. It then either
 * reports a send failure or, when the live status is 6, ends the call as refused.
 */
package com.quatalio.mars.app.sdks

import com.quatalio.mars.R
import com.quatalio.mars.module.live.state.EndCallCode
import com.microsoft.appcenter.analytics.Analytics
import io.agora.rtm.LocalInvitation

internal fun LiveManager.onLocalInvitationFailure(errorCode: Int, localInvitation: LocalInvitation?) {
	Analytics.trackEvent("onLocalInvitationFailure:$errorCode")

	// Error code 3 always reports a send failure, whatever the live status.
	if (errorCode == 3) {
		reportErrorOf(
			localInvitation?.channelId,
			R.string.invite_send_failure,
			null
		)
	} else {
		val status = liveStatusLiveData.value
		// A null status counts as not 6.
		if (status == null || status != 6) {
			reportErrorOf(
				localInvitation?.channelId,
				R.string.invite_send_failure,
				null
			)
		} else {
			endCallWithReason(
				localInvitation?.channelId,
				EndCallCode.REFUSE_CALL
			)
		}
	}
}
