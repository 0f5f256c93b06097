/*
 * Hops from the Timer's background thread to the main dispatcher, then asks liveManager to report
 * the RTM login server error string with no other arguments.
 */
package com.quatalio.mars.app.sdks

import com.quatalio.mars.R
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ConnectingTimerTask(private val liveManager: LiveManager) : TimerTask() {

    override fun run() {
        GlobalScope.launch(Dispatchers.Main) {
            liveManager.reportErrorOf(
                    null,
                    R.string.login_rtm_server_error,
                    null
            )
        }
    }
}
