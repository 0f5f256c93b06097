package com.quatalio.mars.module.discover

import ufb28ufb28.ufb84

/**
 * Accepts any Throwable, even null, and discards it without logging.
 */
object IgnoreErrorConsumer1 : ufb84<Throwable> {

        override fun accept(e: Throwable?) {
            // errors are ignored
        }
    }
