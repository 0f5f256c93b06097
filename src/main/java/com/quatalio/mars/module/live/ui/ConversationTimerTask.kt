/*
 * On each timer tick, increments the fragment's elapsed-second counter and shows it, converted to
 * milliseconds and formatted, in the conversation layout.
 */
package com.quatalio.mars.module.live.ui

import androidx.lifecycle.lifecycleScope
import app.util.TimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.TimerTask

class ConversationTimerTask(private val fragment: MockLiveFragment) : TimerTask() {
    override fun run() {
        // run() executes on the Timer's background thread, so the view update is posted to Main
        // within the fragment's lifecycle scope.
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            with(fragment.dataBinding.conversationLayout) {
                // 实现计时器逻辑
                fragment.liveTime++
                this.tvCurrentTime.text = TimeFormatter.formatDuration(fragment.liveTime * 1000L)
            }
        }
    }
}
