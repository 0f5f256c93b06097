/*
 * Handles a refused outgoing invitation. Outside status 6, including a null status, it reports a
 * rejection message with CallWithRejected; at status 6 it ends the call as refused.
 */
package com.quatalio.mars.app.sdks

import com.quatalio.mars.R
import com.quatalio.mars.module.live.state.EndCallCode
import com.live.message.holder.MessageStatus
import io.agora.rtm.LocalInvitation

internal fun LiveManager.onLocalInvitationRefused(localInvitation: LocalInvitation?) {
	var status = liveStatusLiveData.value
	if (status == null || status != 6) {
		reportErrorOf(
			localInvitation?.channelId,
			R.string.message_with_rejected,
			MessageStatus.CallWithRejected
		)
	} else {
		endCallWithReason(
			localInvitation?.channelId,
			EndCallCode.REFUSE_CALL
		)
	}
}
