package app.countdown

import ufb28ufb28.ufb84

/**
 * Accepts a null error and prints a stack trace only for a real one.
 */
class NullSafeErrorLogger: ufb84<Throwable?> {
    override fun accept(t: Throwable?) {
        if (t != null)
            t.printStackTrace()
    }

    companion object {
        val instance = NullSafeErrorLogger()
    }

}
