/*
 * Behaves like LeaveChannelCallback for requests whose body is a CallTokenBean, sending the same
 * two analytics event names; the token in the body is never read.
 */
package com.quatalio.mars.app.sdks

import com.quatalio.mars.data.ApiResponse
import com.quatalio.mars.data.model.call.CallTokenBean
import com.microsoft.appcenter.analytics.Analytics
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LeaveChannelTokenCallback : Callback<ApiResponse<CallTokenBean>> {

    override fun onResponse(call: Call<ApiResponse<CallTokenBean>>, response: Response<ApiResponse<CallTokenBean>>) {
        if (!response.isSuccessful) {
            Analytics.trackEvent("leaveChannel@responseError")
        }
    }

    override fun onFailure(call: Call<ApiResponse<CallTokenBean>>, t: Throwable) {
        Analytics.trackEvent("leaveChannel@onFailure")
    }

}
