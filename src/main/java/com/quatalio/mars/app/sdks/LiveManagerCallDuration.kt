/*
 * Publishes a call duration through joinStatusLiveData; setting value needs the main thread.
 */
package com.quatalio.mars.app.sdks

/**
 * 更新通话时长
 */
fun updateCallDuration(manager: LiveManager, duration: Int) {
    manager.joinStatusLiveData.value = duration
}
