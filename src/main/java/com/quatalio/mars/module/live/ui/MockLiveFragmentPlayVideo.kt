/*
 * Waits 3 seconds, then on the main thread starts a 10-second countdown on the tips view. It also
 * makes a tap on that view open the coin store.
 */
package com.quatalio.mars.module.live.ui

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun MockLiveFragment.playVideo() {
    delay(3000)
    withContext(Dispatchers.Main) {
        dataBinding.tips.startCountDown(TimeUnit.SECONDS.toMillis(10))
        dataBinding.tips.setOnClickListener {
            showCoinStore()
        }
    }
}
