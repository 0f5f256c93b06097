/*
 * Moves the live status from 3 to 4 on acceptance; any other status stays unchanged.
 */
package com.quatalio.mars.app.sdks

internal fun LiveManager.onLocalInvitationAccepted() {
	val status = liveStatusLiveData.value
	if (status != null && status == 3) {
		liveStatusLiveData.value = 4
	}
}
