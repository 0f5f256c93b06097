/*
 * Connects the app to the IMKit messaging layer as a singleton listener. init registers it, and
 * login signs in with the user's IM account and signature. A missing or expired signature triggers
 * a token fetch, which calls login again. Incoming messages go first through handleSpecialMessage,
 * which either swallows some custom types or forwards their payloads to LiveManager and the event
 * bus; ordinary text then reaches LiveManager and a notification. After conversation sync, the
 * peers' online states are fetched and written back into IMKit, with network calls running on the
 * io scheduler and results delivered on the main thread.
 */
package com.quatalio.mars.app.sdks

import android.content.Context
import app.chat.ChatMessage
import events.DynamicEmojiEvent
import event.EventBusUtils
import app.http.RetrofitFactory
import app.log.Logger2
import app.network.AccountApi
import app.network.AnchorApi
import app.network.ResponseChecker
import app.notification.NotificationHelper
import app.price.PriceHelper
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.quatalio.mars.app.user.UserCenter
import com.quatalio.mars.data.model.user.User
import com.live.message.IMKit
import com.live.message.db.entity.ConversationModel
import com.live.message.listener.IMEventListener
import com.live.message.model.DynamicEmojiMsg
import com.live.message.model.MessageInfo
import com.live.message.model.RequestGiftMsg
import com.microsoft.appcenter.analytics.Analytics
import com.tencent.imsdk.v2.V2TIMMessageReceipt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object IMManager : IMEventListener {

    /**
     * IM登录
     */
    fun login(imAccount: String?, imSig: String?) {
        // Does nothing when already logged in. A null or empty account, or no signed-in user, also
        // ends here without any request.
        if (!IMKit.isLogged()) {
            if (imAccount.isNullOrEmpty()) return
            val user = UserCenter.getInstance().getUser() ?: return
            // Without a signature, fetches a fresh one instead. getImToken calls login again on
            // success, so this path re-enters once the token arrives.
            if (imSig.isNullOrEmpty()) {
                getImToken()
                return
            }
            // Avatar and about are passed as the user holds them, and the name falls back to an
            // empty string. The map names custom message types by code, and the list passes three
            // of those codes.
            IMKit.login(
                    imAccount, imSig, user.avatar, user.userName ?: "", mapOf(
                    "official_message" to 163,
                    "virtual_video" to 164,
                    "remote_video" to 165,
                    "remote_voice" to 166,
                    "block_word" to 167
            ), listOf(163, 165, 166), user.about,
                    UserCenter.getInstance().getConfig().supportConfig?.officialUid
            )
        }
    }

    /**
     * 退出登录
     */
    fun logout() {
        IMKit.logout()

        // Conversation clearing runs on an IO coroutine and is not awaited, so logout returns
        // before the local conversations are gone.
        GlobalScope.launch(Dispatchers.IO) {
            IMKit.clearConversations()
        }
    }

    /**
     * retries counts earlier failed attempts. Each error schedules the next call with retries + 1,
     * so with the limit below there are at most six requests in a row.
     */
    private fun getImToken(retries: Int = 0) {
        RetrofitFactory.getRetrofit().create(AccountApi::class.java).fetchImToken()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                if (!ResponseChecker.isError(it)) {
                    // The signature is stored both in UserCenter and on the cached user object,
                    // since the login call below reads it back from the user.
                    UserCenter.getInstance().setTimSig(it.data.timSig)
                    UserCenter.getInstance().getUser()?.timSig = it.data.timSig
                    login(
                        UserCenter.getInstance().getUser()?.userId,
                        UserCenter.getInstance().getUser()?.timSig
                    )
                }
            }, {
                // An error asks again a second later, five times at most.
                if (retries < 5) {
                    GlobalScope.launch(Dispatchers.Main) {
                        delay(1000)
                        getImToken(retries + 1)
                    }
                }
                // Logged on every failure, including those that schedule a retry.
                Logger2.w("IMManager", "getImToken error")
            })
    }

    /**
     * Returns true when the message is consumed and onRecvNewMessage must stop; false lets normal
     * handling continue. A null message counts as consumed.
     */
    fun handleSpecialMessage(messageInfo: com.live.message.model.MessageInfo?): Boolean {
        if (messageInfo == null) return true
        // 类型137的消息直接过滤
        if (messageInfo.msgType == 137) {
            return true
        }

        // Messages with neither custom content nor a custom payload skip the type switch and are
        // not consumed here.
        if (messageInfo.customMsgContent != null || messageInfo.customMessage != null) {
            try {
                when (messageInfo.msgType) {
                    // Types 133 and 32 publish a RequestGiftMsg payload to the live gift event,
                    // and 136 posts a DynamicEmojiMsg with its sender on the event bus. None of
                    // these consume the message.
                    133 -> {
                        if (messageInfo.customMessage is RequestGiftMsg) {
                            LiveManager.getInstance().giftEvent.value =
                                messageInfo.customMessage as RequestGiftMsg
                        }
                    }
                    136 -> {
                        //动态表情
                        if (messageInfo.customMessage is DynamicEmojiMsg) {
                            EventBusUtils.post(
                                DynamicEmojiEvent(
                                    messageInfo.userID,
                                    messageInfo.customMessage as DynamicEmojiMsg
                                )
                            )
                        }
                    }
                    164 -> {
                        // 标记已读并删除该消息
                        try {
                            // A failure while marking read or deleting is reported as an analytics
                            // event, and the message is still consumed.
                            IMKit.sendMessageAsRead(messageInfo.userID)
                            messageInfo.deleteMsg()
                        } catch (e: Exception) {
                            //上报消息类型
                            Analytics.trackEvent("MSG_TYPE_CUSTOM_VIDEO_CALL_STATUS")
                        }
                        return true
                    }

                    // Unlike 164, an exception here falls to the outer catch, which logs it and
                    // returns false, so the message then flows on to normal handling.
                    167 -> {
                        // 标记已读并删除该消息
                        IMKit.sendMessageAsRead(messageInfo.userID)
                        messageInfo.deleteMsg()
                        return true
                    }

                    32 -> {
                        if (messageInfo.customMessage is RequestGiftMsg) {
                            LiveManager.getInstance().giftEvent.value =
                                messageInfo.customMessage as RequestGiftMsg
                        }
                        return false
                    }
                }
                return false
            } catch (e: Exception) {
                Logger2.e("IMManager", e.message)
            }
            return false
        }
        return false
    }

    override fun onLoginSuccess() {
        super.onLoginSuccess()
    }

    override fun onLoginFail(code: Int, desc: String?) {
        super.onLoginFail(code, desc)
    }

    override fun onDisconnected(code: Int, desc: String?) {
        super.onDisconnected(code, desc)
    }

    override fun onConnected() {
        super.onConnected()
    }

    override fun onRecvNewMessage(messageInfo: com.live.message.model.MessageInfo) {
        if (handleSpecialMessage(messageInfo)) return
        val msg = messageInfo
        // Only plain messages of type 0 from the other side reach the chat stream, with an empty
        // string standing in for missing text.
        if (msg.msgType == 0 && !msg.isSelf) {
            LiveManager.getInstance().messageEvent.value =
                ChatMessage(msg.textContent ?: "", "", true, msg.userID)
        }

        // A true result from PriceHelper.setUid() suppresses the notification.
        if (PriceHelper.setUid()) return
        NotificationHelper.getInstance()?.showMessageNotification(msg)

    }

    override fun onRecvC2CReadReceipt(receiptList: List<V2TIMMessageReceipt>) {
        super.onRecvC2CReadReceipt(receiptList)
    }

    override fun onSyncConversationFinish(conversations: List<ConversationModel>) {
        super.onSyncConversationFinish(conversations)
        // The list is copied into a mutable one to match updateAnchorsOnlineState's parameter
        // type.
        updateAnchorsOnlineState(conversations.toMutableList())

    }

    override fun onMsgStatusRefresh(
        userID: String,
        msgUUID: String,
        status: Int,
        error_code: Int?,
        error_desc: String?
    ) {
        super.onMsgStatusRefresh(userID, msgUUID, status, error_code, error_desc)
    }

    override fun onUserSigExpired() {
        super.onUserSigExpired()
        // Only refetches while a user is signed in. A successful fetch then logs in again through
        // getImToken.
        if (UserCenter.getInstance().getUser() != null) {
            getImToken()
        }
    }

    override fun onRecvMessageRevoked(msgID: String) {
        super.onRecvMessageRevoked(msgID)
    }

    fun init(context: Context) {
        // 腾讯IM SDKAppID
        IMKit.init(context, 0)
        // Registering this object routes the IMKit callbacks below to it.
        IMKit.addIMEventListener(this)

    }

    /**
     * 显式的更新所在会话的用户主播状态
     */
    fun updateAnchorsOnlineState(
        it: MutableList<ConversationModel>?, finish: (() -> Unit)? = {}
    ) {
        // Appends each peer ID followed by '|', so IDs u1 and u2 give "u1|u2|".
        val users = StringBuilder()
        if (!it.isNullOrEmpty()) {
            for (item in it) {
                users.append(item.userID).append("|")
            }
        }

        // A null or empty list sends no request and only calls finish.
        if (users.isEmpty()) {
            finish?.invoke()
            return
        }
        RetrofitFactory.getRetrofit().create(AnchorApi::class.java)
            .getOnlineState(users.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                // Maps each returned user's userId to its state. The update is pushed to IMKit in
                // a coroutine only when at least one entry exists.
                if (!ResponseChecker.isError(it)) {
                    val state = mutableMapOf<String, Int>()
                    (it.data as MutableList<User>).forEach { user ->
                        state[user.userId] = user.state
                    }
                    if (state.isNotEmpty()) {
                        GlobalScope.launch {
                            IMKit.updateUserState(state)
                        }
                    }
                }
                // finish runs after every response, whether or not it is an error, and also after
                // a failure, so callers get their completion on each path.
                finish?.invoke()
            }, {
                finish?.invoke()
            })
    }
}
