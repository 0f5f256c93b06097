/*
 * Handles the RTM login result: success is only logged, and each failure is routed by error code
 * to a token refetch, to no action, or to a delayed login retry.
 */
package com.quatalio.mars.app.sdks

import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger2

/**
 * @Description RTM login callback
 */
class LiveManagerLoginCallback(
    private val manager: LiveManager
) : ResultCallback<Void> {
    override fun onFailure(errorInfo: ErrorInfo?) {
        Logger2.d("LiveManager", "RtmClient@login@onFailure: error=$errorInfo")
        when {
            // Re-acquire token when token has expired or is illegal
            errorInfo?.errorCode == 6
                    || errorInfo?.errorCode == 5 -> {
                manager.fetchAgoraTokenOf()
            }
            // Codes 8 and 0 start neither a token fetch nor a retry.
            errorInfo?.errorCode == 8 || errorInfo?.errorCode == 0 -> {
                // 登录成功
            }
            // Retry login after a delay
            else -> {
                // A null errorInfo also lands here, because every comparison above is false. The
                // retry waits 2500 ms off the main thread, then calls loginRtmOf on Main, and
                // nothing here cancels it.
                GlobalScope.launch {
                    delay(2500)
                    withContext(Dispatchers.Main) {
                        manager.loginRtmOf()
                    }

                }
            }
        }
    }

    override fun onSuccess(result: Void?) {
        Logger2.d("LiveManager", "RtmClient@login@onSuccess: ")
    }
}
