/*
 * Prints the stack trace of each non-null throwable it gets as an RxJava error consumer and
 * ignores null.
 */
package app.countdown

import io.reactivex.functions.Consumer

class NullSafeErrorLogger: Consumer<Throwable?> {
    override fun accept(t: Throwable?) {
        if (t != null)
            t.printStackTrace()
    }

    companion object {
        val instance = NullSafeErrorLogger()
    }

}
