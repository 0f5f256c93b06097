/*
 * Error consumer that discards every throwable passed to it.
 */
package com.quatalio.mars.module.live.ui

import io.reactivex.functions.Consumer

object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // errors are ignored
    }
}
