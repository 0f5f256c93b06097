/*
 * Wraps a custom message as business ID, free-form content and version, converting it to and from
 * JSON with one shared Gson that skips HTML escaping; getContent turns content into a typed
 * object.
 */
package com.live.message.model

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * 自定义消息 json 解析
 */
data class MessageCustom(
    val businessID: String?,
    val content: Any?,
    val version: Int? = 0
) {
    /**
     * 序列化MessageCustom
     */
    fun encodeMsg(): String {
        return gson.toJson(this)
    }


    /**
     * 按指定类型解析 content
     */
    fun <T> getContent(clz: Class<T>): T {
        // String content is parsed as JSON text directly; other values, such as the map Gson
        // builds for content in decodeMsg, are serialized back to JSON first.
        val strData: String = try {
            val voData = content
            if (voData is String) {
                voData.toString()
            } else {
                gson.toJson(voData)
            }
        } catch (ignored: Exception) {
            content.toString()
        }
        return gson.fromJson(strData, clz)
    }

    companion object {
        private val gson: Gson by lazy {
            GsonBuilder().disableHtmlEscaping().create()
        }

        /**
         * 反序列化MessageCustom
         */
        @JvmStatic
        fun decodeMsg(data: String): MessageCustom {
            return gson.fromJson(data, MessageCustom::class.java)
        }

        /**
         * 序列化MessageCustom，结果不返回
         */
        @JvmStatic
        fun encodeMsg(customMsg: MessageCustom) {
            gson.toJson(customMsg)
        }
    }
}
