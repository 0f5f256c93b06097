package com.live.message.util

import androidx.recyclerview.widget.RecyclerView

/** Scrolls the list to its last item, if it has any. */
fun RecyclerView.scrollToEnd() {
    val count = adapter?.itemCount ?: 0
    if (count > 0) scrollToPosition(count - 1)
}
