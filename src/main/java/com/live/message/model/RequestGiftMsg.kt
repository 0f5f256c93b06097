package com.live.message.model

/**
 * 礼物请求消息
 */
data class RequestGiftMsg(
    val giftID: String,
    val iconUrl:String,
    val giftName:String,
    val requesterID: String,
    var requestTime:String=System.currentTimeMillis().toString()
) : CustomMsgContent
