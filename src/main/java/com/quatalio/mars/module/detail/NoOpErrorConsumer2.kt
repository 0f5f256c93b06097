/*
 * A second error handler that discards each throwable it receives and does nothing.
 */
package com.quatalio.mars.module.detail

import io.reactivex.functions.Consumer

object NoOpErrorConsumer2 : Consumer<Throwable> {

    override fun accept(e: Throwable) {
    }

}
