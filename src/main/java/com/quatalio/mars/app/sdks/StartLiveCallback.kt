/*
 * Handles the Retrofit result of a start-call request for one callee. A transport failure
 * increments the manager's retry count. Below the limit it schedules retryCall after one second;
 * past it, it reports a call-failed error. A response whose body is missing, unsuccessful or
 * without data reports the same error. A good one sets status 6, resets the retry count and pushes
 * the returned coins and a gift request to the manager.
 */
package com.quatalio.mars.app.sdks

import app.log.Logger2
import com.quatalio.mars.R
import com.quatalio.mars.app.user.UserCenter
import com.quatalio.mars.data.ApiResponse
import com.quatalio.mars.data.model.call.CallDetailBean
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

class StartLiveCallback(private val manager: LiveManager,
                        private val  calleeId: String?) : Callback<ApiResponse<CallDetailBean>> {


    override fun onFailure(
        call: Call<ApiResponse<CallDetailBean>>,
        t: Throwable
    ) {
        Analytics.trackEvent("startCall@onFailure")
        Logger2.d("LiveManager", "startCall@onFailure" + t.message)
        // The check uses the count after incrementing. If the stored count reads 5 before this
        // failure, it becomes 6, which is over 5, so the error is reported instead of another
        // retry.
        manager.setRetryCount(retryCountOf(manager) + 1)
        if (retryCountOf(manager) > 5) {
            manager.reportError(
                calleeId,
                R.string.video_call_failed,
                MessageStatus.CallWithError
            )
            Analytics.trackEvent("startCall@RetryMaxCount")
        } else {
            // The delay runs off the main thread, and only retryCall is switched to
            // Dispatchers.Main.
            GlobalScope.launch {
                delay(1000)
                withContext(Dispatchers.Main) {
                    manager.retryCall(calleeId)
                }

            }

        }
    }

    override fun onResponse(
        call: Call<ApiResponse<CallDetailBean>>,
        response: Response<ApiResponse<CallDetailBean>>
    ) {
        // Retrofit leaves body() null for non-2xx responses, so HTTP errors land here together
        // with bodies whose isSuccess is false or null.
        if (null == response.body()|| response.body()?.isSuccess != true) {
            Logger2.d("LiveManager", "startCall@onFailure" + response.code())
            Analytics.trackEvent("startCall@onFailure")
            manager.reportError(
                calleeId,
                R.string.video_call_failed,
                MessageStatus.CallWithError
            )
        } else {
            val callDetailBean = response.body()?.data
            callDetailBean ?: kotlin.run {
                Logger2.d("LiveManager", "startCall@dataIsNull")
                Analytics.trackEvent("startCall@dataIsNull")
                manager.reportError(
                    calleeId,
                    R.string.video_call_failed,
                    MessageStatus.CallWithError
                )
                // This return leaves onResponse itself, so nothing below runs on null data.
                return
            }

            manager.liveStatusLiveData.value  = 6

            // A missing coin balance for a logged-in user is only tracked. The call still
            // proceeds.
            if (UserCenter.isLoggedInUser(manager.currentUserId()) && callDetailBean.remainCoins == null) {
                Analytics.trackEvent("startCall@remainCoinsIsNull")
            }
            // The count is reset so that a later failed start gets its full set of retries.
            manager.setRetryCount(0)
            // The current join status is written back, or 0 when it is null.
            manager.setJoinStatus(manager.joinStatusLiveData.value ?: 0)
            manager.updateRemainCoins(response.body()?.data?.remainCoins)
            manager.sendGiftRequest()
        }
    }


}
