/*
 * Discards any error it receives, just as IgnoreErrorConsumer1 does.
 */
package com.quatalio.mars.module.discover

import io.reactivex.functions.Consumer

object IgnoreErrorConsumer2 : Consumer<Throwable> {
        override fun accept(e: Throwable?) {
            // errors are ignored
        }
    }
