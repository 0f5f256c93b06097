package com.live.message.model

/**
 *
 * description    : 动态表情类
 *
 */
data class DynamicEmoji(val filter: String, val path: String, val fileName: String)
