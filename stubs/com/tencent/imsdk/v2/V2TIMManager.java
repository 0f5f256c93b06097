// Stand-in for the Tencent IM SDK class V2TIMManager. The IM cloud service and its native SDK
// can't be had here, so this SDK keeps everything in this process's memory: login and logout keep
// the logged-in user id; each logged-in user has a store of one-to-one conversations keyed by the
// peer's user id (messages, unread count, pin, draft), a friend list and a blacklist; the
// managers below answer from that store and report changes to the listeners the app registered.
// Callbacks and listeners are called on the main thread, as the real SDK calls them. Nothing goes
// over a network and nothing is kept on disk.
//
// The far side (the peers) is driven by a test: build a message with
// V2TIMManager.getMessageManager().createTextMessage(...) (or createCustomMessage, ...) and call
//     V2TIMManager.receiveMessage("peerUserID", message);
// It is stored in the conversation with that peer (unread count + 1) and reported to the advanced
// message listeners (onRecvNewMessage) and the conversation listener (onNewConversation or
// onConversationChanged), on the main thread. It is dropped (returns false) when nobody is logged
// in or the peer is on the blacklist. V2TIMManager.reset() empties the service between tests.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final String C2C_PREFIX = "c2c_";

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static Handler mainHandler;

    /** One logged-in user's data. */
    static final class Account {
        final Map<String, Conversation> conversations = new LinkedHashMap<>();
        final Set<String> friends = new HashSet<>();
        final Set<String> blackList = new HashSet<>();
    }

    /** The live state of one conversation, keyed by the peer's user id. */
    static final class Conversation {
        final String userID;
        final List<V2TIMMessage> messages = new ArrayList<>();
        int unreadCount;
        boolean pinned;
        String draftText;
        long lastSeq;

        Conversation(String userID) {
            this.userID = userID;
        }

        V2TIMMessage lastMessage() {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }

    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, V2TIMUserFullInfo> profiles = new HashMap<>();
    private V2TIMSDKListener sdkListener;
    private String loginUser;

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return V2TIMMessageManager.INSTANCE;
    }

    public static V2TIMConversationManager getConversationManager() {
        return V2TIMConversationManager.INSTANCE;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return V2TIMFriendshipManager.INSTANCE;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return V2TIMOfflinePushManager.INSTANCE;
    }

    /** There is no server to reach: the connection is reported made at once. */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        sdkListener = listener;
        post(() -> {
            if (sdkListener != null) {
                sdkListener.onConnectSuccess();
            }
        });
        return true;
    }

    /**
     * Any non-empty user id and signature is accepted (there is no server to check the signature).
     * After the callback the conversation listener is told that the sync has finished.
     */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (isEmpty(userID) || isEmpty(userSig)) {
            fail(callback, ERR_INVALID_PARAMETERS, "userID or userSig is empty");
            return;
        }
        synchronized (this) {
            loginUser = userID;
            accounts.computeIfAbsent(userID, id -> new Account());
            profile(userID);
        }
        succeed(callback);
        post(V2TIMConversationManager.INSTANCE::syncFinished);
    }

    public void logout(V2TIMCallback callback) {
        synchronized (this) {
            loginUser = null;
        }
        succeed(callback);
    }

    public synchronized int getLoginStatus() {
        return loginUser == null ? V2TIM_STATUS_LOGOUT : V2TIM_STATUS_LOGINED;
    }

    /** Users never seen before get a profile with their id alone. */
    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        if (userIDList == null || userIDList.isEmpty()) {
            fail(callback, ERR_INVALID_PARAMETERS, "userIDList is empty");
            return;
        }
        List<V2TIMUserFullInfo> result = new ArrayList<>();
        synchronized (this) {
            for (String id : userIDList) {
                result.add(profile(id).copy());
            }
        }
        succeed(callback, result);
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        synchronized (this) {
            if (loginUser == null) {
                notLoggedIn(callback);
                return;
            }
            if (info == null) {
                fail(callback, ERR_INVALID_PARAMETERS, "info is null");
                return;
            }
            V2TIMUserFullInfo self = info.copy();
            self.setUserID(loginUser);
            profiles.put(loginUser, self);
        }
        succeed(callback);
    }

    /**
     * Test hook, the far side: delivers {@code message} as sent by {@code peerID} to the
     * logged-in user (see the top of this file). Returns false when it is dropped.
     */
    public static boolean receiveMessage(String peerID, V2TIMMessage message) {
        return INSTANCE.receive(peerID, message);
    }

    /**
     * Test hook: the service forgets every user's data and nobody is logged in, as a new service
     * would be (one test's users don't meet the next test's).
     */
    public static synchronized void reset() {
        synchronized (INSTANCE) {
            INSTANCE.accounts.clear();
            INSTANCE.profiles.clear();
            INSTANCE.loginUser = null;
        }
    }

    private boolean receive(String peerID, V2TIMMessage message) {
        if (isEmpty(peerID) || message == null) {
            return false;
        }
        boolean isNew;
        Conversation conversation;
        synchronized (this) {
            Account account = account();
            if (account == null || account.blackList.contains(peerID)) {
                return false;
            }
            V2TIMUserFullInfo peer = profile(peerID);
            message.sender = peerID;
            message.nickName = peer.getNickname();
            message.faceUrl = peer.getFaceUrl();
            message.self = false;
            isNew = !account.conversations.containsKey(peerID);
            conversation = store(account, peerID, message, V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC);
            conversation.unreadCount++;
        }
        V2TIMMessageManager.INSTANCE.dispatchNewMessage(message);
        conversationChanged(conversation, isNew);
        return true;
    }

    // ---- the in-memory store, used by the managers ----

    /** The logged-in user's data, or null when nobody is logged in. */
    synchronized Account account() {
        return loginUser == null ? null : accounts.get(loginUser);
    }

    synchronized String loginUser() {
        return loginUser;
    }

    synchronized V2TIMUserFullInfo profile(String userID) {
        V2TIMUserFullInfo info = profiles.get(userID);
        if (info == null) {
            info = new V2TIMUserFullInfo();
            info.setUserID(userID);
            profiles.put(userID, info);
        }
        return info;
    }

    /** Adds the message to the conversation with {@code peerID}, which is made if it is new. */
    synchronized Conversation store(Account account, String peerID, V2TIMMessage message, int status) {
        Conversation conversation = account.conversations.get(peerID);
        if (conversation == null) {
            conversation = new Conversation(peerID);
            account.conversations.put(peerID, conversation);
        }
        message.userID = peerID;
        message.timestamp = System.currentTimeMillis() / 1000;
        message.seq = ++conversation.lastSeq;
        message.status = status;
        conversation.messages.add(message);
        return conversation;
    }

    synchronized V2TIMConversation snapshot(Conversation conversation) {
        V2TIMUserFullInfo peer = profile(conversation.userID);
        String name = isEmpty(peer.getNickname()) ? conversation.userID : peer.getNickname();
        return new V2TIMConversation(conversation.userID, name, peer.getFaceUrl(),
                conversation.unreadCount, conversation.pinned, conversation.draftText,
                conversation.lastMessage());
    }

    /** Tells the conversation listener, on the main thread, of a new or changed conversation. */
    void conversationChanged(Conversation conversation, boolean isNew) {
        List<V2TIMConversation> list = new ArrayList<>(Collections.singletonList(snapshot(conversation)));
        post(() -> V2TIMConversationManager.INSTANCE.dispatchChanged(list, isNew));
    }

    static String newMsgID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    // ---- callbacks, always on the main thread ----

    static void post(Runnable runnable) {
        synchronized (V2TIMManager.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(runnable);
    }

    static void succeed(V2TIMCallback callback) {
        if (callback != null) {
            post(callback::onSuccess);
        }
    }

    static <T> void succeed(V2TIMValueCallback<T> callback, T value) {
        if (callback != null) {
            post(() -> callback.onSuccess(value));
        }
    }

    static void fail(V2TIMCallback callback, int code, String desc) {
        if (callback != null) {
            post(() -> callback.onError(code, desc));
        }
    }

    static void fail(V2TIMValueCallback<?> callback, int code, String desc) {
        if (callback != null) {
            post(() -> callback.onError(code, desc));
        }
    }

    static void notLoggedIn(V2TIMCallback callback) {
        fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
    }

    static void notLoggedIn(V2TIMValueCallback<?> callback) {
        fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
    }
}
