/*
 * Logs the outcome of a finish-call request under the LiveManager tag without reading the body;
 * only a network failure is also sent to analytics.
 */
package com.quatalio.mars.app.sdks

import app.log.Logger2
import com.quatalio.mars.data.ApiResponse
import com.microsoft.appcenter.analytics.Analytics
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FinishCallCallback : Callback<ApiResponse<String>> {

    override fun onResponse(call: Call<ApiResponse<String>>, response: Response<ApiResponse<String>>) {
        if (response.isSuccessful) {
            Logger2.info("LiveManager", "finishCall@Success")
        } else {
            Logger2.info("LiveManager", "finishCall@Error")
        }
    }

    override fun onFailure(call: Call<ApiResponse<String>>, t: Throwable) {
        Logger2.info("LiveManager", "finishCall@Error")
        Analytics.trackEvent("finishCall@onFailure")
    }

}
