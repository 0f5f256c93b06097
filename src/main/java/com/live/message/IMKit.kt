/*
 * Connects the app to the IM SDK and to the local AppDatabase, and is the app's only entry point
 * for both. init opens the database and registers SDK listeners. Those listeners pass connection,
 * message, revoke and read-receipt events to every registered IMEventListener, and copy each
 * conversation the SDK reports into the database. init therefore runs before login and before the
 * database helpers. Outgoing messages go through sendMessage or insertMessage, which build a
 * MessageInfo, pass it to the SDK with a callback, and tell the listeners straight away. Database
 * reads and writes run on Dispatchers.IO, either through withContext or through GlobalScope
 * launches that the caller does not wait for.
 */
package com.live.message

import android.content.Context
import android.util.Log
import android.util.Size
import androidx.paging.PagingSource
import com.live.message.db.AppDatabase
import com.live.message.db.entity.ConversationModel
import com.live.message.db.entity.TranslateMsgModel
import com.live.message.holder.MessageStatus
import com.live.message.listener.IMEventListener
import com.live.message.model.CustomMsgContent
import com.live.message.model.MessageCustom
import com.live.message.model.MessageInfo
import com.live.message.model.TypingMsg
import com.live.message.model.VideoCallStatusMsg
import com.live.message.model.toMsgInfo
import com.live.message.util.Config
import com.live.message.util.ImageUtil
import com.live.message.util.MessageUtils
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListener
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMFriendAddApplication
import com.tencent.imsdk.v2.V2TIMFriendOperationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageReceipt
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.imsdk.v2.V2TIMSDKListener
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A process-wide singleton, so its fields last as long as the app process. They are read from the
 * caller's thread, from SDK callbacks and from IO coroutines.
 */
object IMKit {

    private const val TAG = "IMKit"

    /**
     * Nothing in this object assigns it. Parameters named userID in several methods shadow it, and
     * login passes its own userID to LoginCallback.
     */
    internal var userID: String? = null

    /**
     * sendMessage and insertMessage use it as the faceUrl of outgoing messages, with an empty
     * string when it is null. Nothing in this object assigns it.
     */
    internal var userAvatar: String? = null

    /**
     * A copy-on-write list lets SDK callbacks iterate while listeners are added or removed. Each
     * forEach sees a snapshot, so a listener added during a dispatch misses that event.
     */
    internal val sIMEventListeners: MutableList<IMEventListener> = CopyOnWriteArrayList()

    // 用户状态Map
    internal var userStateMap = HashMap<String, Int>()

    /**
     * Filters the conversation query in getConversations. Only login (when given a non-empty
     * value) and addOfficialConversation change it, and logout leaves it as it is.
     */
    private var officialID: String? = null

    /**
     * Builds a new PagingSource on each call, with officialID read at that moment. A later change
     * to officialID affects only sources created after it.
     */
    fun getConversations(): PagingSource<Int, ConversationModel> {
        return AppDatabase.getInstance().conversationDao().getConversations(officialID)
    }

    /**
     * Collectors get a new total each time the DAO's Flow emits.
     */
    fun totalUnreadMsgCount(): Flow<Int> {
        return AppDatabase.getInstance().conversationDao().getTotalUnreadCount()
    }

    /**
     * Only the SDK's logged-in status counts, so a login still in progress returns false.
     */
    fun isLogged(): Boolean {
        return V2TIMManager.getInstance().loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED
    }

    @JvmStatic
    fun init(context: Context, identifier: Int) {
        Log.d(TAG, "init")
        val config = V2TIMSDKConfig().apply {
            // 控制台SDK日志输出
            logLevel = 4
        }
        // The database is opened before the SDK starts. The listeners below can call
        // insertConversations as soon as the SDK reports conversations, and that needs the
        // database.
        AppDatabase.init(context)
        V2TIMManager.getInstance()
            .initSDK(context, identifier, config, object : V2TIMSDKListener() {
                override fun onConnectFailed(code: Int, error: String?) {
                    sIMEventListeners.forEach {
                        it.onDisconnected(code, error)
                    }
                }

                override fun onConnectSuccess() {
                    sIMEventListeners.forEach {
                        it.onConnected()
                    }
                }

                override fun onUserSigExpired() {
                    sIMEventListeners.forEach {
                        it.onUserSigExpired()
                    }
                }
            })
        // New and changed conversations both go through insertConversations, so they share the
        // same one-at-a-time write queue.
        V2TIMManager.getConversationManager()
            .setConversationListener(object : V2TIMConversationListener() {
                override fun onNewConversation(convList: MutableList<V2TIMConversation>?) {
                    if (convList.isNullOrEmpty()) {
                        return
                    }
                    insertConversations(context, convList)
                }

                override fun onConversationChanged(convList: MutableList<V2TIMConversation>?) {
                    if (convList.isNullOrEmpty()) {
                        return
                    }
                    insertConversations(context, convList)
                }

                override fun onSyncServerFailed() {
                    super.onSyncServerFailed()
                    Log.e(TAG, "onSyncServerFailed: ")
                }

                // Once the server sync finishes, the code reads the whole conversation list in
                // pages of 100, starting at sequence 0. Each page is stored, and the same callback
                // object asks for the next page. With 250 conversations this means three requests,
                // and the third returns isFinished.
                override fun onSyncServerFinish() {
                    super.onSyncServerFinish()
                    V2TIMManager.getConversationManager()
                        .getConversationList(
                            0,
                            100,
                            object : V2TIMValueCallback<V2TIMConversationResult> {
                                override fun onSuccess(conversationResult: V2TIMConversationResult?) {
                                    if (conversationResult == null) {
                                        return
                                    }
                                    if (!conversationResult.conversationList.isNullOrEmpty()) {
                                        insertConversations(context, conversationResult.conversationList)
                                    }
                                    // Stopping when nextSeq is 0 as well as on isFinished prevents
                                    // an endless loop, because a request with 0 would start again
                                    // at the first page.
                                    if (conversationResult.isFinished || conversationResult.nextSeq == 0L) {
                                        // The forwarded conversations are read on IO, so
                                        // onSyncConversationFinish reaches listeners on an IO
                                        // thread, not on the SDK's thread.
                                        GlobalScope.launch(Dispatchers.IO) {
                                            val conversations = AppDatabase.getInstance().conversationDao().getForwardConvs()
                                            sIMEventListeners.forEach {
                                                it.onSyncConversationFinish(conversations)
                                            }
                                        }
                                    } else {
                                        V2TIMManager.getConversationManager()
                                            .getConversationList(conversationResult.nextSeq, 100, this)
                                    }

                                }

                                // A failed page is only logged. Paging stops there, and listeners
                                // never get onSyncConversationFinish for that sync.
                                override fun onError(code: Int, desc: String?) {
                                    Log.e(
                                        TAG,
                                        "getConversationList onError, code: $code, desc: $desc"
                                    )
                                }
                            })
                }
            })
        V2TIMManager.getMessageManager()
            .addAdvancedMsgListener(object : V2TIMAdvancedMsgListener() {
                // toMsgInfo is called inside the loop, once per listener, so each listener gets
                // its own MessageInfo. With no listeners there is no conversion at all.
                override fun onRecvNewMessage(msg: V2TIMMessage?) {
                    super.onRecvNewMessage(msg)
                    msg?.let {
                        sIMEventListeners.forEach { l ->
                            l.onRecvNewMessage(msg.toMsgInfo(context))
                        }
                    }
                }

                override fun onRecvMessageRevoked(msgID: String?) {
                    super.onRecvMessageRevoked(msgID)
                    // Revocations with a null or empty ID are dropped before they reach listeners.
                    if (msgID.isNullOrEmpty()) {
                        return
                    }
                    sIMEventListeners.forEach { l ->
                        l.onRecvMessageRevoked(msgID)
                    }
                }

                override fun onRecvC2CReadReceipt(receiptList: List<V2TIMMessageReceipt>?) {
                    super.onRecvC2CReadReceipt(receiptList)
                    if (receiptList.isNullOrEmpty()) {
                        return
                    }
                    sIMEventListeners.forEach { l ->
                        l.onRecvC2CReadReceipt(receiptList)
                    }
                }

            })
    }

    /**
     * The call returns before login completes, and LoginCallback receives the result. officialID
     * is stored before the logged-in check, so calling again while logged in still updates it but
     * skips everything else.
     */
    fun login(
        userID: String,
        userSig: String,
        userAvatar: String,
        userName: String,
        customMsgTypeMap: Map<String, Int> = HashMap(),
        customMsgTypeIgnore: List<Int>? = null,
        pushData: String? = null,
        officialID : String? = null
    ) {
        if (!officialID.isNullOrEmpty()) {
            IMKit.officialID =officialID
        }
        if (isLogged()) {
            return
        }
        // The custom type map replaces the previous one. The ignore list is added to
        // Config.supportMsgTypes rather than replacing it.
        Config.customMsgType = customMsgTypeMap
        customMsgTypeIgnore?.let {
            Config.supportMsgTypes.addAll(it)
        }
        V2TIMManager.getInstance().login(
            userID, userSig,
            LoginCallback(officialID,userID, userAvatar, userName, pushData)
        )
    }

    /**
     * The in-memory map changes on the caller's thread first, and the stored copy changes
     * afterwards on IO.
     */
    suspend fun updateUserState(map: Map<String, Int>) {
        userStateMap.putAll(map)
        withContext(Dispatchers.IO) {
            // The fully qualified name picks the package-level function. Without it the call would
            // resolve to this method of the same name and recurse.
            com.live.message.updateUserState(map)
        }
    }

    /**
     * Fire and forget: success and failure are only logged.
     */
    fun addFriend(id: String) {
        val v2TIMFriendAddApplication = V2TIMFriendAddApplication(id)
        V2TIMManager.getFriendshipManager()
            .addFriend(
                v2TIMFriendAddApplication,
                object : V2TIMValueCallback<V2TIMFriendOperationResult> {
                    override fun onSuccess(result: V2TIMFriendOperationResult?) {
                        result?.let {
                            Log.i(TAG, "addFriend$it")
                        }
                    }

                    override fun onError(code: Int, desc: String?) {
                        Log.i(TAG, "addFriend fail : $desc code : $code")
                    }
                })
    }

    /**
     * The contains check keeps one listener from being registered twice and so receiving each
     * event twice.
     */
    fun addIMEventListener(imEventListener: IMEventListener) {
        if (sIMEventListeners.contains(imEventListener)) {
            return
        }
        sIMEventListeners.add(imEventListener)
    }

    fun removeIMEventListener(imEventListener: IMEventListener) {
        sIMEventListeners.remove(imEventListener)
    }


    fun updateUserInfo(uid: String, userAvatar: String, userName: String, sign: String?) {
        // Only the user with this uid is looked up. Applying the name, avatar and signature is
        // left to UpdateUserInfoCallback once the SDK returns.
        V2TIMManager.getInstance().getUsersInfo(listOf(uid), UpdateUserInfoCallback(userName, userAvatar, sign))
    }

    fun uploadOfflinePushToken(token: String) {
        // The token is passed with a fixed integer ID, and UploadOfflinePushTokenCallback receives
        // the outcome.
        val v2TimOfflinePushConfig = V2TIMOfflinePushConfig(13109, token)
        V2TIMManager.getOfflinePushManager()
            .setOfflinePushConfig(v2TimOfflinePushConfig, UploadOfflinePushTokenCallback())
    }

    fun addToBlackList(list: List<String>) {
        // With a null callback the result of the blacklist change is not observed.
        V2TIMManager.getFriendshipManager().addToBlackList(list, null)
    }

    fun deleteBlackList(list: List<String>) {
        // With a null callback the result of the removal is not observed.
        V2TIMManager.getFriendshipManager().deleteFromBlackList(list, null)
    }

    /**
     * Only the local conversation table is cleared; the SDK's conversations stay as they are.
     */
    suspend fun clearConversations() {
        withContext(Dispatchers.IO) {
            AppDatabase.getInstance()
                .conversationDao()
                .clearConversations()
        }
    }

    fun logout(onSuccess: (() -> Unit)? = null, onError: ((Int, String?) -> Unit)? = null) {
        // Local conversations, pending offline records and translations are cleared on IO at the
        // same time the SDK logout runs, and they are cleared even if logout then fails.
        GlobalScope.launch(Dispatchers.IO) {
            LogoutTask().execute()
        }
        V2TIMManager.getInstance().logout(LogoutCallback(onSuccess, onError))
    }

    /**
     * 发送已读
     */
    fun sendMessageAsRead(userID: String?) {
        // A null or empty ID does nothing. Otherwise the local update on IO and the SDK's
        // mark-as-read run at the same time, and neither waits for the other.
        if (userID.isNullOrEmpty()) return
        GlobalScope.launch(Dispatchers.IO) {
            // Fully qualified so that it calls the package-level function, not this method.
            com.live.message.sendMessageAsRead(userID)
        }
        V2TIMManager.getMessageManager()
            .markC2CMessageAsRead(userID, SendMessageAsReadCallback(userID))
    }

    fun sendTextMessage(text: String?, receiver: String) {
        if (text.isNullOrEmpty()) return
        val v2TIMMessage = V2TIMManager.getMessageManager()
            .createTextMessage(text)
        v2TIMMessage.localCustomData
        // Text messages use type 0 and the default status 1.
        sendMessage(v2TIMMessage, 0, receiver)
        // The stored draft is cleared on IO, after sendMessage has already delivered
        // onRecvNewMessage on the caller's thread.
        GlobalScope.launch(Dispatchers.IO) {
            com.live.message.sendTextMessage(receiver)
        }
    }


    /**
     * Bypasses the private sendMessage, so no MessageInfo is built, listeners hear nothing and
     * there is no callback. The fifth argument, true here, is the SDK's online-only flag, so the
     * typing signal is not kept for offline receivers.
     */
    fun sendTyping(receiver: String) {
        MessageCustom(
            "typing",
            TypingMsg().toJson()
        ).let {
            val s = V2TIMManager.getMessageManager()
                .createCustomMessage(it.encodeMsg().toByteArray())
            V2TIMManager.getMessageManager()
                .sendMessage(
                    s,
                    receiver,
                    null,
                    V2TIMMessage.V2TIM_PRIORITY_DEFAULT,
                    true,
                    null,
                    null,
                )
        }
    }

    /**
     * The content is wrapped as JSON in a MessageCustom under businessID and sent as raw bytes.
     * customMsgType becomes the msgType of the local MessageInfo. Null content sends nothing.
     */
    fun sendCustomMsg(
        customMsg: CustomMsgContent?,
        customMsgType: Int,
        businessID: String,
        receiver: String
    ) {
        if (customMsg == null) return
        val messageCustom =
            MessageCustom(
                businessID,
                customMsg.toJson()
            )
        val createCustomMessage = V2TIMManager.getMessageManager()
            .createCustomMessage(messageCustom.encodeMsg().toByteArray())
        sendMessage(createCustomMessage, customMsgType, receiver, customMsg, null)

    }

    /**
     * Without v2TimMessageId the status message is actually sent. With it, the message is only
     * written to local storage, with v2TimMessageId as the SDK's sender argument. Both paths
     * notify listeners and use status 2 in place of the default 1.
     */
    fun sendVideoCallMessage(
        receiver: String,
        msgStatus: MessageStatus,
        duration: String,
        v2TimMessageId: String? = null
    ) {
        val msg = VideoCallStatusMsg(
            msgStatus.status,
            duration,
        )
        val messageCustom =
            MessageCustom(
                "video_call_status",
                msg.toJson()
            )
        val createCustomMessage = V2TIMManager.getMessageManager()
            .createCustomMessage(messageCustom.encodeMsg().toByteArray())
        if (v2TimMessageId == null) {
            sendMessage(createCustomMessage, 131, receiver, msg, msgPosition = 2)
        } else {
            insertMessage(createCustomMessage, 131, receiver, v2TimMessageId, msg, position = 2)
        }
    }

    /**
     * A path and a duration are both required. The path and duration are stored on the MessageInfo
     * as dataPath and duration.
     */
    fun sendSoundMessage(path: String?, time: Int?, receiver: String) {
        if (path.isNullOrEmpty() || time == null) return
        val createSoundMessage = MessageUtils.buildSoundMessage(path, time)
        sendMessage(createSoundMessage, 48, receiver, null, path, time)
    }

    fun sendImageMessage(path: String?, receiver: String) {
        if (path.isNullOrEmpty()) return
        val createImageMessage = MessageUtils.buildImageMessage(path)
        // The first two entries of the returned array become the Size, so the array must have at
        // least two entries.
        val imageSize = ImageUtil.getImageSize(path)
        sendMessage(
            createImageMessage,
            32,
            receiver,
            null,
            path,
            null,
            imageSize = Size(imageSize[0], imageSize[1])
        )
    }

    /**
     * A null or empty ID returns an empty list without querying the database.
     */
    suspend fun getConversationById(id: String?): List<ConversationModel> {
        if (id.isNullOrEmpty()) {
            return emptyList()
        }
        return withContext(Dispatchers.IO) {
            AppDatabase.getInstance().conversationDao().getConversationByIds(listOf(id))
        }
    }

    /**
     * Nothing is validated here; null arguments go to the DAO unchanged.
     */
    suspend fun getTranslateRes(
        msgID: String?,
        targetLangCode: String?
    ): List<TranslateMsgModel> {
        return withContext(Dispatchers.IO) {
            AppDatabase.getInstance().translateMsgDao().getTranslateRes(msgID, targetLangCode)
        }
    }

    /**
     * Returns null unless the target language, source language and result are all present. A
     * missing msgID, userID or source text is stored as an empty string. The model is returned
     * only after the insert task has finished on IO.
     */
    suspend fun insertTranslateRes(
        msgID: String?,
        userID: String?,
        text: String?,
        targetLangCode: String?,
        sourceLangCode: String?,
        textResult: String?,
    ): TranslateMsgModel? {
        if (targetLangCode.isNullOrEmpty() || sourceLangCode.isNullOrEmpty() || textResult.isNullOrEmpty()) {
            return null
        }
        var translateMsg =
            TranslateMsgModel(
                msgID = msgID ?: "",
                userID = userID ?: "",
                targetText = textResult,
                sourceText = text ?: "",
                source = sourceLangCode,
                target = targetLangCode,
            )
        withContext(Dispatchers.IO) {
            InsertTranslateResTask(translateMsg).execute()
        }
        return translateMsg
    }

    /**
     * 获取会话
     */
    suspend fun getConversation(
        targetID: String?
    ): List<ConversationModel>? {
        // targetID goes to the DAO unchanged, even when it is null.
        return withContext(Dispatchers.IO) {
            AppDatabase.getInstance().conversationDao().getConversation(targetID)
        }
    }

    /**
     * A null userID inserts nothing.
     */
    suspend fun addExpandItem(
        userID: String?,
        end: Int,
        desc: Boolean = false
    ) {
        // 时间戳取接近最大值，使该项排在前面
        var timestamp = Long.MAX_VALUE - (10 - end)
        withContext(Dispatchers.IO) {
            if (userID != null) {
                AppDatabase.getInstance().conversationDao()
                    .insertConv(ConversationModel(userID, timestamp = timestamp))
            }
        }
    }

    /**
     * A call with only userID resolves to this overload, because the other one has no default for
     * end. The row is inserted with ConversationModel's default timestamp.
     */
    suspend fun addExpandItem(
        userID: String?,
        cycle: Boolean = false,
        baseUserID: Boolean = false,
        descDir: Boolean = false,
    ) {
        withContext(Dispatchers.IO) {
            if (userID != null) {
                AppDatabase.getInstance().conversationDao()
                    .insertConv(ConversationModel(userID))
            }
        }
    }

    suspend fun setConversationDraft(
        conversationID: String?,
        draftText: String?,
        onSuccess: (() -> Unit)? = null,
        onError: ((Int, String?) -> Unit)? = null
    ) {
        // An empty or null ID returns without calling onSuccess or onError, and a null draft is
        // stored as an empty string.
        if (conversationID.isNullOrEmpty()) return
        withContext(Dispatchers.IO) {
            com.live.message.setConversationDraft(conversationID, draftText ?: "", onSuccess, onError)
        }
    }

    /**
     * Only the local unread counts are reset; the SDK's counts are not touched.
     */
    suspend fun clearUnreadMsg() {
        withContext(Dispatchers.IO) {
            AppDatabase.getInstance().conversationDao()
                .clearUnreadMsg()
        }
    }

    fun deleteConversation(
        conversationId: String,
        callback: (() -> Unit)? = null,
        errorCallback: ((Int, String?) -> Unit)? = null
    ) {
        // The local row is deleted at the same time as the SDK call and does not wait for its
        // result. The callbacks report only the SDK outcome.
        GlobalScope.launch(Dispatchers.IO) {
            AppDatabase.getInstance().conversationDao()
                .deleteConversations(listOf(conversationId))
        }
        V2TIMManager.getConversationManager()
            .deleteConversation(conversationId, DeleteConversationCallback(callback, errorCallback))
    }


    fun changeConvPinned(
        convID: String,
        pinned: Boolean,
        onSuccess: (() -> Unit)? = null,
        onError: ((Int, String?) -> Unit)? = null,
    ) {
        // The local pinned flag changes at the same time as the SDK call and does not wait for
        // ChangeConvPinnedCallback.
        GlobalScope.launch(Dispatchers.IO) {
            AppDatabase.getInstance().conversationDao()
                .changeConversationPinned(listOf(convID), pinned)
        }
        V2TIMManager.getConversationManager()
            .pinConversation(
                convID,
                pinned,
                ChangeConvPinnedCallback(convID, onSuccess, onError)
            )
    }

    /**
     * Listeners get the MessageInfo right after the message is handed to the SDK, before delivery
     * is known. SendMessageCallback holds the same MessageInfo to report the outcome. The
     * timestamp is in whole seconds, so 12_345_678 ms becomes 12_345. The msgID is read from the
     * SDK message before it is sent.
     */
    private fun sendMessage(
        v2TIMMessage: V2TIMMessage,
        customMsgType: Int,
        userID: String,
        msg: CustomMsgContent? = null,
        soundPath: String? = null,
        soundTime: Int? = null,
        msgPosition: Int = 1,
        imageSize: Size? = null,
    ) {
        val messageInfo = MessageInfo(
            msgID = v2TIMMessage.msgID,
            msgType = customMsgType,
            status = msgPosition,
            timestamp = System.currentTimeMillis() / 1000,
            faceUrl = userAvatar ?: "",
            userID = userID,
            isSelf = true,
            v2TIMMessage = v2TIMMessage,
            customMessage = msg,
            textContent = v2TIMMessage.textElem?.text,
            imgSize = imageSize,
            dataPath = soundPath,
            duration = soundTime
        )
        // The online-only flag is false, so offline receivers get the message, with an empty
        // V2TIMOfflinePushInfo.
        V2TIMManager.getMessageManager()
            .sendMessage(
                v2TIMMessage,
                userID,
                null,
                V2TIMMessage.V2TIM_PRIORITY_DEFAULT,
                false,
                V2TIMOfflinePushInfo(),
                SendMessageCallback(userID, messageInfo),
            )
        sIMEventListeners.forEach {
            it.onRecvNewMessage(messageInfo)
        }
    }

    /**
     * Builds the same MessageInfo as sendMessage but only writes the message to local storage, so
     * nothing goes to the receiver.
     */
    private fun insertMessage(
        v2TIMMessage: V2TIMMessage,
        customMsgType: Int,
        userID: String,
        v2TimMessageId: String,
        msg: CustomMsgContent? = null,
        soundPath: String? = null,
        soundTime: Int? = null,
        position: Int = 1,
        imageSize: Size? = null,
    ) {
        val messageInfo = MessageInfo(
            msgID = v2TIMMessage.msgID,
            msgType = customMsgType,
            status = position,
            timestamp = System.currentTimeMillis() / 1000,
            faceUrl = userAvatar ?: "",
            userID = userID,
            isSelf = true,
            v2TIMMessage = v2TIMMessage,
            customMessage = msg,
            textContent = v2TIMMessage.textElem?.text,
            imgSize = imageSize,
            dataPath = soundPath,
            duration = soundTime,
        )
        V2TIMManager.getMessageManager()
            .insertC2CMessageToLocalStorage(
                v2TIMMessage,
                userID,
                v2TimMessageId,
                InsertMessageCallback(userID, messageInfo)
            )
        sIMEventListeners.forEach {
            it.onRecvNewMessage(messageInfo)
        }
    }

    /** One write at a time, in the order the SDK reported them, so an older snapshot can't land last. */
    private val conversationWrites = Dispatchers.IO.limitedParallelism(1)

    /**
     * GlobalScope keeps the write running after the SDK callback returns. The single-lane
     * dispatcher applies batches in the order they were queued.
     */
    private fun insertConversations(context: Context, convList: List<V2TIMConversation>) {
        GlobalScope.launch(conversationWrites) {
            InsertConversationsTask(
                convList,
                context
            ).execute()
        }
    }

    /**
     * officialID is set before the launch, so PagingSources created after this call already filter
     * by the new ID, even while the insert is still running.
     */
    fun addOfficialConversation(officialID: String) {
        IMKit.officialID = officialID
        GlobalScope.launch(Dispatchers.IO) {
            AddOfficialConversation().doInBackground(officialID)
        }
    }

}
