/*
 * Ends the call on the channel in channelIdLiveData, with the default end code.
 */
package com.quatalio.mars.app.sdks

import com.quatalio.mars.module.live.state.EndCallCode

fun endCallOnConnectionLost(manager: LiveManager) {
    manager.endCallWithReason(
        manager.channelIdLiveData.value,
        EndCallCode.DEFAULT
    )
}
