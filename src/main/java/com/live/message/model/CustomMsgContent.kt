/*
 * Lets any custom message body serialize itself to JSON through one lazily built Gson that skips
 * HTML escaping.
 */
package com.live.message.model

import com.google.gson.Gson
import com.google.gson.GsonBuilder

interface CustomMsgContent {

    fun toJson(): String {
        return gson.toJson(this)
    }

    companion object {
        private val gson: Gson by lazy {
            GsonBuilder().disableHtmlEscaping().create()
        }
    }
}
