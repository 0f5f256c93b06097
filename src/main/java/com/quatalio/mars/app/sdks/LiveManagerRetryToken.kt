/*
 * Waits one second, then starts a token fetch on Main in GlobalScope, detached from the caller's
 * coroutine.
 */
package com.quatalio.mars.app.sdks

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 重试获取token
 */
suspend fun retryGetTokenAfterDelay(manager: LiveManager) {
    delay(1000)
    GlobalScope.launch (Dispatchers.Main) {
        manager.fetchAgoraTokenOf()
    }
}
