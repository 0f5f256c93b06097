/*
 * Shows elapsed live time: each Int update is taken as seconds, multiplied by 1000 into
 * milliseconds, formatted, and set on the time view from a main-thread coroutine.
 */
package com.quatalio.mars.module.live.ui

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.util.TimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BaseLiveFragmentTimeObserver(private val fragment: BaseLiveFragment) : Observer<Int> {
    override fun onChanged(it: Int) {
        it?.let {
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                fragment.dataBinding.conversationLayout.tvCurrentTime.text = TimeFormatter.formatDuration(it * 1000L)
            }
        }
    }
}
