/*
 * Handles the reply to a call's balance sync. On success it stores the remaining coins on the
 * LiveManager and resets the failure counter, which lives there through callStateOf so it spans
 * retries. A failed request retries after two seconds, and a non-200 code ends the call.
 */
package com.quatalio.mars.app.sdks

import com.quatalio.mars.data.ApiResponse
import com.quatalio.mars.data.model.call.CallDetailBean
import com.quatalio.mars.module.live.state.EndCallCode
import com.quatalio.mars.module.live.state.ErrorCode
import com.microsoft.appcenter.analytics.Analytics
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SyncBalanceCallback(private val manager: LiveManager, private val callId: Ref.ObjectRef<String>): Callback<ApiResponse<CallDetailBean>> {
    override fun onFailure(call: Call<ApiResponse<CallDetailBean>>, t: Throwable) {
        //连续失败超过五次则结束通话，否则两秒后重新同步余额
        Analytics.trackEvent("syncCall@onFailure")
        manager.setCallStateOf(manager.callStateOf() + 1)
        // A counter at 5 becomes 6 on the next failure and ends the call, so five failures in a
        // row still retry.
        if (manager.callStateOf() > 5) {
            manager.endCallWithReason(callId.element, EndCallCode.NO_ENOUTH_MONEY)
            return
        }
        // Waits off the main thread, then calls syncBalance on the main dispatcher.
        GlobalScope.launch {
            delay(2000)
            withContext(Dispatchers.Main) {
                manager.syncBalance()
            }
        }
    }

    override fun onResponse(call: Call<ApiResponse<CallDetailBean>>, response: Response<ApiResponse<CallDetailBean>>) {
        if (response.body()?.code == 200) {
            val bean = response.body()?.data
            // A 200 reply without coins neither resets the counter nor schedules a retry.
            if (bean != null && bean.remainCoins != null) {
                manager.setRemainCoinsOf(bean.remainCoins)
                manager.setCallStateOf(0)
            } else {
                //记录服务器返回的余额数据为空的情况
                Analytics.trackEvent("syncBalance@dataIsNull")
            }
        } else {
            // A missing body gives a null code, which falls to the else branch and ends the call
            // as OFFLINE.
            manager.endCallWithReason(callId.element, when (response.body()?.code) {
                ErrorCode.INSUFFICIENT_COINS.code -> EndCallCode.NO_ENOUTH_MONEY
                ErrorCode.CALL_USER_OFFLINE.code -> EndCallCode.OFFLINE
                else -> EndCallCode.OFFLINE
            })
        }
    }
}
