/*
 * Shows the elapsed call time in the fragment's current-time label from a nullable value in
 * seconds, and ignores null.
 */
package com.quatalio.mars.module.live.ui

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.util.TimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CurrentTimeObserver<T : Int?>(private val fragment: FaceLiveFragment) : Observer<Int?> {
    override fun onChanged(time: Int?) {
        if (time != null) {
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                // Seconds are scaled to milliseconds for the formatter, so 75 becomes 75000.
                fragment.dataBinding.conversationLayout.tvCurrentTime.text = TimeFormatter.formatDuration(
                    time * 1000L)
            }
        }
    }
}
