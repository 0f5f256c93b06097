package com.quatalio.mars.app.sdks

import com.quatalio.mars.data.model.other.ReceivedRtmMessage
import io.agora.rtm.LocalInvitation
import io.agora.rtm.RemoteInvitation
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/*
 * The plain functions the call engine's listeners call beside LiveManager's own members.
 */

fun remoteInvitationOf(manager: LiveManager): RemoteInvitation? = manager.remoteInvitationOf()

fun localInvitationOf(manager: LiveManager): LocalInvitation? = manager.localInvitationOf()

fun retryCountOf(manager: LiveManager): Int = manager.retryCountOf()

/**
 * RTC connection state changed for reason 3 (banned by the server): the call can't go on.
 */
internal fun RtcHandler.onConnectionStateChangedAction() {
    endCallOnConnectionLost(manager)
}

/**
 * Each second of RTC stats: the seconds shown for the call.
 */
internal fun RtcHandler.onRtcStatsAction(durationInSeconds: Int) {
    updateCallDuration(manager, durationInSeconds)
}

/**
 * The server reports a paid order over RTM: it is restored.
 */
internal suspend fun handleAdjustReport(msg: ReceivedRtmMessage) {
    restoreReceivedOrder(msg)
}

/**
 * A token fetch failed: a new one is fetched a second later.
 */
fun retryGetToken(manager: LiveManager) {
    GlobalScope.launch {
        retryGetTokenAfterDelay(manager)
    }
}
