/*
 * Error handler that logs a throwable's message under the DetailFragment tag.
 */
package com.quatalio.mars.module.detail

import io.reactivex.functions.Consumer
import app.log.Logger2

object LogErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Logger2.log("DetailFragment", e.message)
    }
}
