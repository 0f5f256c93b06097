package app.countdown

import ufb28ufb28.ufb84

/**
 * Prints every error's stack trace; the parameter type rules out null.
 */
class ErrorLogger: ufb84<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }

    companion object {
        val instance = ErrorLogger()
    }

}
