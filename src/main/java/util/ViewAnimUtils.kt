package util

import android.view.View

object ViewAnimUtils {

    /** Fades the view in or out and then gives it the visibility. */
    @JvmStatic
    fun setVisibilityAnimated(view: View, visibility: Int) {
        view.animate().cancel()
        if (visibility == View.VISIBLE) {
            if (view.visibility != View.VISIBLE) view.alpha = 0f
            view.visibility = View.VISIBLE
            view.animate().alpha(1f).setDuration(200L).start()
        } else {
            view.animate().alpha(0f).setDuration(200L).withEndAction {
                view.visibility = visibility
                view.alpha = 1f
            }.start()
        }
    }
}
