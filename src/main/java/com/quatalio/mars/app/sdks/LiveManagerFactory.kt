/*
 * Singleton function object that builds a new LiveManager on every call.
 */
package com.quatalio.mars.app.sdks

object LiveManagerFactory : () -> LiveManager {
    override fun invoke(): LiveManager {
        return LiveManager()
    }

}
