/*
 * Listens to the RTM client. Connection and presence changes are only logged, an expired token
 * asks the manager to renew it, and the media and file callbacks are empty. Text messages are
 * parsed off the main thread as JSON into ReceivedRtmMessage and dispatched on their key: the
 * "appraiseYellow" and "adjustReport" keys reach the manager, and all other keys are dropped.
 */
package com.quatalio.mars.app.sdks

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.quatalio.mars.data.model.other.ReceivedRtmMessage
import io.agora.rtm.RtmClientListener
import io.agora.rtm.RtmFileMessage
import io.agora.rtm.RtmImageMessage
import io.agora.rtm.RtmMediaOperationProgress
import io.agora.rtm.RtmMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger2

/**
 * @Description Listener callback
 */
class LiveManagerRtmListener(
    private val manager: LiveManager
) : RtmClientListener {
    override fun onConnectionStateChanged(state: Int, reason: Int) {
        Logger2.d("LiveManager", "RtmClient@onConnectionStateChanged: state=$state reason=$reason")
    }

    override fun onMessageReceived(message: RtmMessage?, s: String?) {
        // A null message or a message without text is ignored, and nothing is logged.
        message?.text?.let {
            Logger2.d("LiveManager", "onMessageReceived:${it}")
            // Parsing and dispatch run on the Default dispatcher, so the caller's thread returns
            // at once.
            GlobalScope.launch(Dispatchers.Default) {
                val msg = try {
                    JSON.parseObject(it, object : TypeReference<ReceivedRtmMessage>() {})
                } catch (e: Exception) {
                    Logger2.d("LiveManager", "onMessageReceived: unparsable message")
                    // A message that cannot be parsed ends only this coroutine; it is logged and
                    // dropped, with no retry.
                    return@launch
                }
                // Keys other than the two below fall through and are ignored.
                when (msg.key) {
                    "appraiseYellow" -> {
                        // The call screen blurs the video (BaseLiveFragmentBlurObserver) only when the
                        // verdict is for the channel currently joined and is anything other than
                        // "pass".
                        if ((msg.channelName == manager.channelIdLiveData.value) && (msg.result != "pass")) {
                            // postValue is used because this code runs on a background thread, and
                            // LiveData's setValue needs the main thread. Example: if the joined
                            // channel is "a", a verdict for channel "b" is ignored whatever its
                            // result.
                            manager.hangUpEvent.postValue(true)
                        }
                    }
                    "adjustReport" -> {
                        // Execution moves to Main before handleAdjustReport, so the handler runs
                        // on the UI thread.
                        withContext(Dispatchers.Main) {
                            handleAdjustReport(msg)
                        }
                    }
                }
            }
        }

    }

    override fun onImageMessageReceivedFromPeer(
        message: RtmImageMessage?,
        peerId: String?
    ) {
    }

    override fun onFileMessageReceivedFromPeer(
        message: RtmFileMessage?,
        peerId: String?
    ) {}

    override fun onMediaUploadingProgress(
        progress: RtmMediaOperationProgress?,
        requestId: Long
    ) {
    }

    override fun onMediaDownloadingProgress(
        progress: RtmMediaOperationProgress?,
        requestId: Long
    ) {
    }

    override fun onPeersOnlineStatusChanged(peersStatus: MutableMap<String, Int>?) {
        Logger2.d("LiveManager", "RtmClient@onPeersOnlineStatusChanged: ")
    }

    override fun onTokenExpired() {
        Logger2.d("LiveManager", "RtmClient@onTokenExpired: ")
        // Renewal is left to the manager; this listener keeps no token state.
        manager.renewToken()
    }
}
