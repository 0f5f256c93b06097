/*
 * Error consumer for RxJava subscriptions that prints each throwable's stack trace, shared through
 * one instance.
 */
package app.countdown

import io.reactivex.functions.Consumer

class ErrorLogger: Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }

    companion object {
        val instance = ErrorLogger()
    }

}
