/*
 * Holds a shared integer view state and a list of listeners for show events, reached through
 * getInstance. setState only changes the state while CountDownManager is ticking, and isShown is
 * true only when the state equals SHOWN. notifyShow passes a text to every registered listener.
 */
package app.countdown

class ViewStateManager{
    private var state = 0
    private var listeners: MutableList<ViewStateListener> = ArrayList()

    companion object {

        @Volatile
        private var instance: ViewStateManager? = null

        @JvmStatic
        fun getInstance(): ViewStateManager {
            if (instance == null) {
                synchronized(ViewStateManager::class.java) {
                    if (instance == null) {
                        instance = ViewStateManager()
                    }
                }
            }
            return instance!!
        }

        // openCountDownActivity sets SHOW, but isShown compares only against SHOWN, so SHOW by
        // itself does not make isShown true.
        const val SHOW = 257
        const val SHOWN = 258
    }

    fun isShown(): Boolean {
        return state == SHOWN
    }

    fun setState(state: Int) {
        // Calls made while the countdown is not ticking are dropped, and the state keeps its
        // previous value.
        if (CountDownManager.getInstance().isTicking()) {
            this.state = state
        }
    }

    fun notifyShow(text: String?) {
        if (listeners.isNotEmpty()) {
            listeners.forEach { it.onShow(text) }
        }
    }

    fun removeListener(listener: ViewStateListener?) {
        if (listeners.indexOf(listener) != -1) {
            listeners.remove(listener)
        }
    }

    fun addListener(listener: ViewStateListener?) {
        // Null and duplicate listeners are ignored, so each listener is notified once per
        // notifyShow.
        if (!listeners.contains(listener) && listener != null) {
            listeners.add(listener)
        }
    }

    interface ViewStateListener {
        fun onShow(text: String?)
    }


}
