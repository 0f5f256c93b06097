/*
 * Handles the server reply to an end-call request. A successful body with data resets
 * liveManager.liveState, publishes the CallEndBean, stores the remaining coins and, when a
 * duration and user exist, sends a call-result message. Every failed request or failed body goes
 * through retry, which counts attempts in liveState and calls endCall again after a one-second
 * delay.
 */
package com.quatalio.mars.app.sdks

import androidx.lifecycle.MutableLiveData
import app.util.TimeFormatter
import com.quatalio.mars.data.ApiResponse
import com.quatalio.mars.data.model.call.CallEndBean
import com.quatalio.mars.module.live.state.EndCallCode
import com.live.message.holder.MessageStatus
import com.microsoft.appcenter.analytics.Analytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EndCallCallback(private val liveManager: LiveManager,
                      private val endCallCode: EndCallCode,
                      private val reason: String) : Callback<ApiResponse<CallEndBean>> {

    override fun onResponse(call: Call<ApiResponse<CallEndBean>>, response: Response<ApiResponse<CallEndBean>>) {
        // A non-2xx status is only tracked here; Retrofit leaves its body null, so it then also
        // falls into the retry branch below.
        if (!response.isSuccessful) {
            Analytics.trackEvent("endCall@responseError")
        }

        val resp = response.body()

        if (resp?.isSuccess == true) {
            // A successful body without data stops here with no retry and leaves liveState
            // unchanged.
            if (resp.data == null) {
                Analytics.trackEvent("endCall@dataIsNull")
                return
            }
            // Resets the shared counter that retry() increments, so later failures start a fresh
            // count.
            liveManager.liveState = 0
            (liveManager.callEndLiveData as MutableLiveData<CallEndBean>).value = resp.data
            liveManager.remainCoins = resp.data?.remainCoins

            val duration = resp.data?.totalVideoChatDuration
            if (duration != null) {
                // The duration is multiplied by 1000 before formatting, e.g. 75 becomes 75000.
                val durationText = TimeFormatter.formatDuration(duration * 1000)
                val user = liveManager.user

                if (user != null) {
                    liveManager.sendCallResultMessage(user, durationText, MessageStatus.CallWithOtherAccept)
                }
            }
        } else {
            Analytics.trackEvent("endCall@statusCodeNot200")
            // A body reporting failure retries as a failed request does, counted in liveState.
            retry()
        }
    }

    override fun onFailure(call: Call<ApiResponse<CallEndBean>>, t: Throwable) {
        Analytics.trackEvent("endCall@onFailure")
        retry()
    }

    private fun retry() {
        // Retry at most five times, one second apart
        ++liveManager.liveState

        // If liveState starts at 0, failures one to five each schedule another endCall; the sixth
        // makes it 6 and stops.
        if (liveManager.liveState > 5) {
            Analytics.trackEvent("endCall@RetryMaxCount")
        } else {
            GlobalScope.launch {
                delay(1000)
                withContext(Dispatchers.Main) {
                    liveManager.endCall(reason, endCallCode)
                }
            }
        }
    }


}
