/*
 * Runs the answer step of a mock call. It looks up the current user's call and shows the
 * conversation view, after a 2-second wait when the file is already local. Otherwise it downloads
 * the file first.
 */
package com.quatalio.mars.module.live.ui

import app.util.ResourceUtils
import app.util.ViewUtils
import com.quatalio.mars.R
import com.quatalio.mars.helper.AIAHelper
import com.live.message.holder.MessageStatus
import io.files.ImageFileUtils
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay

internal suspend fun MockLiveFragment.answer() {
    val call = AIAHelper.getInstance().findCallByUser(getUserInfo()?.userId)
    if (call != null) {
        // A null or empty path, or a path whose file is missing, forces a fresh download.
        if (call.downloadedPath.isNullOrEmpty() || !ImageFileUtils.fileExists(call.downloadedPath)) {
            // reports an error if the call is not ready in time
            val task = Runnable {
                sendCallMessage(MessageStatus.CallWithError)
                onError(ResourceUtils.getString2(R.string.callReadyError), true)
            }
            AIAHelper.getInstance().downloadCall(call) { path ->
                mUiHandler?.removeCallbacks(task)
                if (ViewUtils.isActivityAlive(activity)) {
                    showConversationView(path)
                }
            }
            // The timeout is 15 seconds, so 15000 ms. If the download callback has not removed the
            // task by then, the call fails with an error.
            mUiHandler?.postDelayed(task, TimeUnit.SECONDS.toMillis(15))
        } else {
            delay(2000)
            showConversationView(call.downloadedPath)
        }
    } else {
        delay(2000)
        showConversationView()
    }
}
