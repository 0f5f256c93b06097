/*
 * Receives call-signalling callbacks from the Agora RTM call manager and hands the ones that
 * matter to the shared LiveManager. Callbacks with no follow-up only log. Forwarded work is
 * launched on Dispatchers.Main through GlobalScope, so manager calls and LiveData writes such as
 * liveStatusLiveData.value run on the main thread. An incoming invitation has its JSON content
 * parsed into a CallInvitationBean, and shouldIgnore then picks one of two paths: refuse it at
 * once, or mark status 3, store it on the manager and broadcast it.
 */
package com.quatalio.mars.app.sdks

import app.context.AppContext
import app.util.AppUtils
import com.google.gson.Gson
import app.log.Logger2
import com.quatalio.mars.R
import com.quatalio.mars.data.model.call.CallInvitationBean
import com.quatalio.mars.module.live.EkkoLiveActivity
import com.quatalio.mars.module.live.state.EndCallCode
import com.live.message.IMKit
import com.live.message.holder.MessageStatus
import com.microsoft.appcenter.analytics.Analytics
import io.agora.rtm.LocalInvitation
import io.agora.rtm.RemoteInvitation
import io.agora.rtm.RtmCallEventListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RtmEventListener constructor(private val manager: LiveManager) :
    RtmCallEventListener {

    override fun onLocalInvitationAccepted(localInvitation: LocalInvitation?, response: String?) {
        Logger2.d("LiveManager", "RtmCallManager@onLocalInvitationAccepted: calleeId=${localInvitation?.calleeId}")
        // Setting LiveData through value, as the manager may do here, must happen on the main
        // thread, hence the hop rather than a direct call.
        GlobalScope.launch(Dispatchers.Main) {
            manager.localInvitationAccepted()
        }

    }

    override fun onLocalInvitationCanceled(localInvitation: LocalInvitation?) {
        Logger2.d("LiveManager","RtmCallManager@onLocalInvitationCanceled: calleeId=${localInvitation?.calleeId}")
    }

    override fun onLocalInvitationFailure(localInvitation: LocalInvitation?, code: Int) {
        Logger2.d("LiveManager","RtmCallManager@onLocalInvitationFailure: errCode=$code calleeId=${localInvitation?.calleeId}")
        GlobalScope.launch(Dispatchers.Main) {
            manager.localInvitationFailure(code, localInvitation)
        }
    }

    override fun onLocalInvitationReceivedByPeer(localInvitation: LocalInvitation?) {
        Logger2.d("LiveManager","RtmCallManager@onLocalInvitationReceivedByPeer: calleeId=${localInvitation?.calleeId}")
    }

    override fun onLocalInvitationRefused(localInvitation: LocalInvitation?, response: String?) {
        Logger2.d("LiveManager","RtmCallManager@onLocalInvitationRefused: calleeId=${localInvitation?.calleeId}")
        GlobalScope.launch(Dispatchers.Main) {
            manager.localInvitationRefused(localInvitation)
        }
    }

    override fun onRemoteInvitationAccepted(remoteInvitation: RemoteInvitation?) {
        Logger2.d("LiveManager","RtmCallManager@onRemoteInvitationAccepted: callerId=${remoteInvitation?.callerId}")
    }

    override fun onRemoteInvitationCanceled(remoteInvitation: RemoteInvitation?) {
        Logger2.d("LiveManager","RtmCallManager@onRemoteInvitationCanceled: callerId=${remoteInvitation?.callerId}")
        // Only a cancel from the caller of the invitation the manager holds is forwarded.
        // String?.equals treats two nulls as equal, so a null stored invitation and a null
        // incoming callerId still pass. A stored caller "a" and an incoming "b" return early.
        val remoteInvitation2 = remoteInvitationOf(manager)
        if (!remoteInvitation2?.callerId.equals(
                remoteInvitation?.callerId
            )
        ) {
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            manager.remoteInvitationCanceled(remoteInvitation)
        }

    }

    override fun onRemoteInvitationFailure(remoteInvitation: RemoteInvitation?, code: Int) {
        Logger2.d("LiveManager","RtmCallManager@onRemoteInvitationFailure: callerId=${remoteInvitation?.callerId} errCode=$code")
        GlobalScope.launch(Dispatchers.Main) {
            Analytics.trackEvent("onRemoteInvitationFailure:$code")
            // Code 3 always reports the peer-offline error. Any other code reports the same error
            // unless the status is exactly 6, in which case the call is ended with REFUSE_CALL on
            // the local invitation's channel. A null status counts as not 6.
            when (code) {
                3 -> {
                    manager.reportError(
                        remoteInvitation?.channelId,
                        R.string.peer_no_online,
                        null
                    )
                }
                else -> {
                    val value = manager.liveStatusLiveData.value
                    if (value == null || value != 6) {
                        manager.reportError(
                            remoteInvitation?.channelId,
                            R.string.peer_no_online,
                            null
                        )
                    } else {
                        val localInvitation = localInvitationOf(manager)
                        manager.endCallWithReason(
                            localInvitation?.channelId,
                            EndCallCode.REFUSE_CALL
                        )
                    }
                }
            }
        }
    }

    override fun onRemoteInvitationReceived(remoteInvitation: RemoteInvitation?) {
        // A null invitation is dropped before any logging.
        remoteInvitation ?: return
        Logger2.d("LiveManager","RtmCallManager@onRemoteInvitationReceived: callerId=${remoteInvitation.callerId}")
        // Parsing happens on the callback's own thread, before the launch, so only the decision
        // and the manager calls run on main.
        val callInvitationBean = Gson().fromJson(remoteInvitation.content, CallInvitationBean::class.java)
        GlobalScope.launch(Dispatchers.Main) {
            if (shouldIgnore(callInvitationBean)) {
                // The ignored invitation is refused through RTM, and a rejected video-call message
                // with empty content goes to the caller.
                manager.rtmClient.rtmCallManager.refuseRemoteInvitation(remoteInvitation, null)
                IMKit.sendVideoCallMessage(
                    remoteInvitation.callerId,
                    MessageStatus.CallWithRejected,
                    ""
                )

            } else {
                // The status is written before the invitation is stored and broadcast, so
                // observers see status 3 by the time the broadcast goes out.
                manager.liveStatusLiveData.value = 3
                manager.setRemoteInvitation(remoteInvitation)
                manager.broadcastCallInvitation(
                    callInvitationBean,
                    remoteInvitation.channelId,
                    remoteInvitation.callerId
                )
            }
        }
    }

    override fun onRemoteInvitationRefused(remoteInvitation: RemoteInvitation?) {
        Logger2.d("LiveManager","RtmCallManager@onRemoteInvitationRefused: callerId=${remoteInvitation?.callerId}")
    }

    // Whether an incoming invitation is refused right away instead of being shown
    private fun shouldIgnore(
        callInvitationBean: CallInvitationBean
    ): Boolean = if (remoteInvitationOf(manager)!= null) {
        // Refused whenever the manager already holds a remote invitation, whatever the call type.
        true
    } else if (
        AppUtils.isTopActivityClass(
            EkkoLiveActivity::class.java.name,
            AppContext.getContext()
        )
    ) {
        // Refused while EkkoLiveActivity is the top activity.
        true
    } else {
        // The status is read from LiveManager.instance, not from the manager passed to the
        // constructor. A null status refuses either call type.
        val hasLiveRunning = LiveManager.instance.liveStatusLiveData.value
        // Any call type other than 5 is accepted only at status 0, and type 5 only at status 1.
        // For example, callType 2 at status 1 gives 1 != 0, which is true, so it is refused.
        if (callInvitationBean.callType != 5) {
            hasLiveRunning == null || hasLiveRunning != 0
        } else {
            hasLiveRunning == null || hasLiveRunning != 1
        }
    }
}
