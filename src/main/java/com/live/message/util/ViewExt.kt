package com.live.message.util

import android.view.View

/** Runs the block on a click, then ignores clicks on the view for delayMillis. */
inline fun View.setOnSingleClickListener(delayMillis: Long = 500L, crossinline block: (View) -> Unit) {
    setOnClickListener {
        isClickable = false
        block(it)
        postDelayed({ isClickable = true }, delayMillis)
    }
}
