package listener

import android.view.View

/** Clicks in the chat's title bar (back, more). */
interface ChatViewListener {
    fun onViewClick(view: View)
}
