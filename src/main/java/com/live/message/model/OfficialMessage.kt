package com.live.message.model

/**
 * 官方推送消息
 */
data class OfficialMessage(
    var image: String? = null,  // 图片链接（可空）
    var imageAspectRatio: String? = null, // 图片比例
    var text: String? = null,   // 推送内容（可空）
    var expired: Long = 0,      // 有效时间
    var uri: String? = null,    // 跳转链接（可空）
    var button: String? = null
): CustomMsgContent
