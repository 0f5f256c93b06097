/*
 * Reports leave-channel request problems to analytics. Non-2xx responses and network failures get
 * separate events, and successful responses are ignored without reading the body.
 */
package com.quatalio.mars.app.sdks

import com.quatalio.mars.data.ApiResponse
import com.microsoft.appcenter.analytics.Analytics
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LeaveChannelCallback : Callback<ApiResponse<String>> {

    override fun onResponse(call: Call<ApiResponse<String>>, response: Response<ApiResponse<String>>) {
        if (!response.isSuccessful) {
            Analytics.trackEvent("leaveChannel@responseError")
        }
    }

    override fun onFailure(call: Call<ApiResponse<String>>, t: Throwable) {
        Analytics.trackEvent("leaveChannel@onFailure")
    }

}
