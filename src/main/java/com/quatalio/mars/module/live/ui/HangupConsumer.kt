package com.quatalio.mars.module.live.ui

import com.quatalio.mars.data.ApiResponse
import io.reactivex.functions.Consumer
import logging.Logger2

object HangupConsumer : Consumer<ApiResponse<String>> {
    override fun accept(it: ApiResponse<String>) {
        // Only a successful response is logged; failures get no handling here.
        if (it.isSuccess) {
            Logger2.d("MockLiveFragment", "hangupRobotCall")
        }
    }
}
