/*
 * Error handler that swallows each throwable without logging or rethrowing it.
 */
package com.quatalio.mars.module.detail

import io.reactivex.functions.Consumer

object NoOpErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
    }
}
