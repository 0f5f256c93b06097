package com.live.message.listener

import com.live.message.db.entity.ConversationModel
import com.live.message.model.MessageInfo
import com.live.message.util.timLogE
import com.live.message.util.timLogI
import com.tencent.imsdk.v2.V2TIMMessageReceipt

/**
 * IM 系统回调
 *
 */
interface IMEventListener {

    /**
     * SDK 连接建立
     */
    fun onConnected() {
        // Every callback has a default body that only logs, so implementers override just the
        // events they handle.
        timLogI("onConnected()")
    }

    /**
     * SDK 连接断开
     */
    fun onDisconnected(code: Int, desc: String?) {
        timLogE("onDisconnected, code: $code | desc: $desc")
    }

    /**
     * SDK 登录失败
     */
    fun onLoginFail(code: Int, desc: String?) {
        // Only the event is logged; code and desc are not written.
        timLogI("loginFail()")
    }

    /**
     * SDK 会话同步完成后回调
     */
    fun onSyncConversationFinish(conversations: List<ConversationModel>) {
    }

    /**
     * SDK 登录成功后会触发此回调
     */
    fun onLoginSuccess() {
        timLogI("onLoginSuccess()")
    }

    /**
     * SDK 收到新消息
     * @param messageInfo 消息对象
     */
    fun onRecvNewMessage(messageInfo: MessageInfo) {
        // Only the message and user IDs are logged, not the message body.
        timLogI("onRecvNewMessage(msgID: ${messageInfo.msgID}, userID: ${messageInfo.userID})")
    }



    /**
     * SDK 消息撤回的通知
     * @param msgID 被撤回消息的消息ID
     */
    fun onRecvMessageRevoked(msgID: String) {
        timLogI("onRecvMessageRevoked($msgID)")
    }

    /**
     * SDK 单聊消息已读回执
     * @param receiptList 已读回执列表
     */
    fun onRecvC2CReadReceipt(receiptList: List<V2TIMMessageReceipt>) {
        timLogI("onRecvC2CReadReceipt()")
    }

    /**
     * SDK 消息刷新状态刷新
     * @param userID 用户ID
     * @param msgUUID 消息的唯一标识
     * @param status 消息状态
     * @param code 错误码
     * @param desc 错误描述
     */
    fun onMsgStatusRefresh(
        userID: String,
        msgUUID: String,
        status: Int,
        code: Int? = null,
        desc: String? = null
    ) {
        // code and desc default to null, so callers may omit them; overrides inherit these
        // defaults and cannot redeclare them.
        timLogI("onMsgStatusRefresh(userID: $userID, msgUUID: $msgUUID, status: $status, code: $code, desc: $desc¬)")
    }

    /**
     * SDK 当前用户签名已经过期
     */
    fun onUserSigExpired() {
        timLogI("onUserSigExpired()")
    }
}
