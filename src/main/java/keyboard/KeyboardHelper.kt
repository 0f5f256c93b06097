/*
 * Puts one global-layout listener per activity on its decor view; each layout pass recomputes the
 * height and calls back only on a change.
 */
package keyboard

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver
import java.util.WeakHashMap

/**
 * Reports the soft keyboard's height (0 when hidden) to a listener, from the visible frame of the
 * activity's window.
 */
object KeyboardHelper {
    private val listeners = WeakHashMap<Activity, ViewTreeObserver.OnGlobalLayoutListener>()

    @JvmStatic
    fun registerKeyboardListener(activity: Activity, onHeightChanged: (Int) -> Unit) {
        // Registering again replaces the activity's earlier listener instead of adding a second
        // one.
        unregisterKeyboardListener(activity)
        val root = activity.window.decorView
        // Starts at -1 so the first layout pass always reports, even a height of 0.
        var lastHeight = -1
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val frame = Rect()
            root.getWindowVisibleDisplayFrame(frame)
            // A root 2000 high with a frame bottom of 1200 gives 800.
            val height = (root.height - frame.bottom).coerceAtLeast(0)
            if (height != lastHeight) {
                lastHeight = height
                onHeightChanged(height)
            }
        }
        root.viewTreeObserver.addOnGlobalLayoutListener(listener)
        listeners[activity] = listener
    }

    @JvmStatic
    fun unregisterKeyboardListener(activity: Activity) {
        listeners.remove(activity)?.let {
            activity.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
    }
}
