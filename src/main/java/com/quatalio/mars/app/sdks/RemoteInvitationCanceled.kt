/*
 * Handles a caller cancelling an incoming invitation. Outside status 6 it reports a cancellation
 * message; at status 6 it ends the call as refused.
 */
package com.quatalio.mars.app.sdks

import com.quatalio.mars.R
import com.quatalio.mars.module.live.state.EndCallCode
import io.agora.rtm.RemoteInvitation

internal fun LiveManager.onRemoteInvitationCanceled(remoteInvitation: RemoteInvitation?) {
	val status = liveStatusLiveData.value
	if (status == null || status != 6) {
		reportErrorOf(
			remoteInvitation?.channelId,
			R.string.message_with_call_canceled,
			null
		)

	} else {
		// The channel here comes from the local invitation, not from the cancelled remote one, and
		// may be null.
		var localInvitation = localInvitationOf()
		endCallWithReason(
			localInvitation?.channelId,
			EndCallCode.REFUSE_CALL
		)
	}
}
