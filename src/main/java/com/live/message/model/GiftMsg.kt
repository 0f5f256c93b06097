package com.live.message.model

/**
 *
 * Des            : 礼物 custom消息体
 */
data class GiftMsg(
    var giftId: String,
    var receiverId: String,
    var sendTime: String,
    var giftName: String,
    var imageUrl: String,
    var user: User
) : CustomMsgContent
