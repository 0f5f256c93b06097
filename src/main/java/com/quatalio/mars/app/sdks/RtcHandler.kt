/*
 * RtcHandler receives RTC engine callbacks for a LiveManager and turns some of them into call-flow
 * steps, while most only log. Join success sends the RTM invite step, stats drive the call
 * duration and balance sync, and user join or offline events reset counters, rejoin or end the
 * call. Work that changes LiveManager state runs on the main dispatcher through GlobalScope, while
 * some status checks read liveStatusLiveData on the callback thread.
 */
package com.quatalio.mars.app.sdks

import com.quatalio.mars.R
import com.quatalio.mars.app.user.UserCenter
import com.quatalio.mars.module.live.state.EndCallCode
import com.live.message.holder.MessageStatus
import com.microsoft.appcenter.analytics.Analytics
import io.agora.rtc.IRtcEngineEventHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.log.Logger2

class RtcHandler(val manager: LiveManager) : IRtcEngineEventHandler() {

	override fun onConnectionLost() {
		super.onConnectionLost()

		Logger2.d(TAG, "RtcClient@onConnectionLost: ")
		Analytics.trackEvent("onConnectionLost")
	}

	override fun onConnectionStateChanged(state: Int, reason: Int) {
		super.onConnectionStateChanged(state, reason)

		Logger2.d(TAG, "RtcClient@onConnectionStateChanged: state=$state reasonCode=$reason")
		// Only reason code 3 triggers onConnectionStateChangedAction, which runs on the main
		// thread; other reasons are only logged.
		if (reason == 3) {
			GlobalScope.launch(Dispatchers.Main) {
				onConnectionStateChangedAction()
			}
		}
	}

	override fun onError(err: Int) {
		super.onError(err)

		Logger2.e(TAG, "RtcClient@onError: errCode=$err")
		Analytics.trackEvent("onError$err")
	}

	override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
		super.onJoinChannelSuccess(channel, uid, elapsed)

		Logger2.d(TAG, "RtcClient@onJoinChannelSuccess: channel=$channel uid=$uid elapsed:$elapsed")
		// At status 0 no invite step is taken. Otherwise a pending remote invitation takes
		// priority over sending the local one, so at most one RTM call is made.
		if (manager.liveStatusLiveData.value == 0) {
			return
		}

		if (manager.remoteInvitationOf() != null) {
			manager.rtmClientOf().rtmCallManager.acceptRemoteInvitation(
				manager.remoteInvitationOf(),
				LiveManagerAcceptCallback(
					this
				)
			)
		} else if (manager.localInvitationOf() != null) {
			manager.rtmClientOf().rtmCallManager.sendLocalInvitation(
				manager.localInvitationOf(),
				LiveManagerSendCallback(
					this
				)
			)
		}
	}

	override fun onLeaveChannel(stats: RtcStats?) {
		super.onLeaveChannel(stats)

		Logger2.d(TAG, "RtcClient@onLeaveChannel: totalDuration=${stats?.totalDuration}")
	}

	override fun onRejoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
		super.onRejoinChannelSuccess(channel, uid, elapsed)

		Logger2.d(TAG, "RtcClient@onRejoinChannelSuccess: channel=$channel uid=$uid elapsed:$elapsed")
	}

	override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
		super.onRemoteVideoStateChanged(uid, state, reason, elapsed)

		Logger2.d(
			TAG,
			"RtcClient@onRemoteVideoStateChanged: uid=$uid state=$state reason=$reason elapsed=$elapsed"
		)
	}

	override fun onRequestToken() {
		super.onRequestToken()

		Logger2.d(TAG, "RtcClient@onRequestToken: ")
	}

	override fun onRtcStats(stats: RtcStats?) {
		super.onRtcStats(stats)

		Logger2.d(TAG, "RtcClient@onRtcStats: totalDuration=${stats?.totalDuration}")
		// Elapsed time is the engine's total duration minus joinState, clamped at 0; for example,
		// totalDuration 130 with joinState 10 gives 120.
		var duration = (stats?.totalDuration ?: 0) - manager.joinState
		if (duration < 0) {
			duration = 0
		}

		// 每分钟请求一次同步资产
		if (duration > 59 && duration % 60 == 0 && manager.liveStatusLiveData.value == 6) {
			// Needs status 6 and a duration of exactly 60, 120 and so on, so a stats callback that
			// skips that second also skips that sync.
			manager.syncBalance()
		}

		GlobalScope.launch(Dispatchers.Main) {
			onRtcStatsAction(durationInSeconds = duration)
		}
	}

	override fun onTokenPrivilegeWillExpire(token: String?) {
		super.onTokenPrivilegeWillExpire(token)

		Logger2.d(TAG, "RtcClient@onTokenPrivilegeWillExpire: ")
	}

	override fun onUserJoined(uid: Int, elapsed: Int) {
		super.onUserJoined(uid, elapsed)

		Logger2.d(TAG, "RtcClient@onUserJoined: uid=$uid elapsed:$elapsed")
		// UIDs from 8889 to 9998 are ignored here and in onUserOffline.
		if (uid in 8889..9998) {
			return
		}

		GlobalScope.launch(Dispatchers.Main) {
			// All three counters reset before the own-uid check, so they also reset when the
			// joining uid is the current user.
			manager.callState = 0
			manager.joinState = 0
			manager.liveState = 0
			if (uid == UserCenter.getUserId().toInt()) {
				return@launch
			}

			// For another user, the handler rejoins the channel held in channelIdLiveData; a null
			// channel skips the rejoin.
			var channelId = manager.channelIdLiveData.value
			if (channelId != null) {
				manager.joinChannel(channelId)
			}
		}
	}

	override fun onUserOffline(uid: Int, reason: Int) {
		super.onUserOffline(uid, reason)

		Logger2.d(TAG, "RtcClient@onUserOffline: uid=$uid reasonCode=$reason")
		if (uid in 8889..9998) {
			return
		}

		GlobalScope.launch(Dispatchers.Main) {
			var channelId = manager.channelIdLiveData.value
			if (channelId != null) {
				// Outside status 6 an offline peer is reported as an offline error; at status 6
				// the status moves to 7 and the call ends.
				if (manager.liveStatusLiveData.value != 6) {
					manager.reportErrorOf(
						channelId,
						R.string.message_with_call_offline,
						MessageStatus.CallWithOffline
					)
				} else {
					manager.liveStatusLiveData.value = 7
					// The end code is REFUSE_CALL when another uid left and DEFAULT when the
					// current user did; CallWithOtherAccept is reported in both cases.
					if (uid != UserCenter.getUserId().toInt()) {
						manager.endCallOf(channelId, EndCallCode.REFUSE_CALL)
					} else {
						manager.endCallOf(channelId, EndCallCode.DEFAULT)
					}
					manager.reportStatusOf(channelId, MessageStatus.CallWithOtherAccept)
				}
			}
		}
	}

	override fun onWarning(warn: Int) {
		super.onWarning(warn)

		Logger2.w(TAG, "RtcClient@onWarning: warnCode=$warn")
	}

	companion object {
		private const val TAG = "LiveManager"
	}
}
