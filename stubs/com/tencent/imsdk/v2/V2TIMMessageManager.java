// Stand-in for the Tencent IM SDK class V2TIMMessageManager: makes messages, sends them into the
// in-memory store of V2TIMManager (there is no service: a sent message is stored and reported
// sent), and calls the app's advanced message listeners for the messages that peers send (see
// V2TIMManager.receiveMessage).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMMessageManager {
    static final V2TIMMessageManager INSTANCE = new V2TIMMessageManager();

    private final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();

    private V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    void dispatchNewMessage(V2TIMMessage message) {
        V2TIMManager.post(() -> {
            for (V2TIMAdvancedMsgListener listener : listeners) {
                listener.onRecvNewMessage(message);
            }
        });
    }

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(V2TIMManager.newMsgID(), V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, new V2TIMTextElem(text));
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return new V2TIMMessage(V2TIMManager.newMsgID(), V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, new V2TIMCustomElem(data));
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        return new V2TIMMessage(V2TIMManager.newMsgID(), V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE, new V2TIMImageElem(imagePath));
    }

    /** {@code duration} in seconds. */
    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        return new V2TIMMessage(V2TIMManager.newMsgID(), V2TIMMessage.V2TIM_ELEM_TYPE_SOUND, new V2TIMSoundElem(soundPath, duration));
    }

    /**
     * One-to-one messages only (groupID unused). An onlineUserOnly message (such as a typing
     * notice) is reported sent but not kept in the conversation.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        // priority and offlinePushInfo are ignored here; the SDK uses the priority when delivering
        // group messages and the push info for the notification an offline receiver gets.
        V2TIMManager manager = V2TIMManager.getInstance();
        if (message == null || V2TIMManager.isEmpty(receiver)) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "message or receiver is empty");
            return message == null ? null : message.getMsgID();
        }
        V2TIMManager.Conversation conversation = null;
        boolean isNew = false;
        synchronized (manager) {
            V2TIMManager.Account account = manager.account();
            if (account == null) {
                V2TIMManager.notLoggedIn(callback);
                return message.getMsgID();
            }
            V2TIMUserFullInfo self = manager.profile(manager.loginUser());
            message.sender = self.getUserID();
            message.nickName = self.getNickname();
            message.faceUrl = self.getFaceUrl();
            message.self = true;
            if (onlineUserOnly) {
                message.userID = receiver;
                // The time comes from the local clock in seconds; the SDK takes a sent message's
                // time from the server.
                message.timestamp = System.currentTimeMillis() / 1000;
                message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
            } else {
                isNew = !account.conversations.containsKey(receiver);
                conversation = manager.store(account, receiver, message, V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC);
            }
        }
        V2TIMManager.succeed(callback, message);
        if (conversation != null) {
            manager.conversationChanged(conversation, isNew);
        }
        return message.getMsgID();
    }

    /** Stores the message in the conversation with userID as if sent by sender, and sends nothing. */
    public String insertC2CMessageToLocalStorage(V2TIMMessage message, String userID, String sender,
                                                 V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMManager manager = V2TIMManager.getInstance();
        if (message == null || V2TIMManager.isEmpty(userID)) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "message or userID is empty");
            return message == null ? null : message.getMsgID();
        }
        V2TIMManager.Conversation conversation;
        boolean isNew;
        synchronized (manager) {
            V2TIMManager.Account account = manager.account();
            if (account == null) {
                V2TIMManager.notLoggedIn(callback);
                return message.getMsgID();
            }
            message.sender = sender == null ? "" : sender;
            message.self = message.sender.equals(manager.loginUser());
            isNew = !account.conversations.containsKey(userID);
            conversation = manager.store(account, userID, message, V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_IMPORTED);
        }
        V2TIMManager.succeed(callback, message);
        manager.conversationChanged(conversation, isNew);
        return message.getMsgID();
    }

    /**
     * Up to count messages of the conversation with userID that come before lastMsg (all when it
     * is null), newest first.
     */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        // Reads only the in-memory store; the SDK also fetches older roamed messages of the
        // conversation from the server.
        V2TIMManager manager = V2TIMManager.getInstance();
        List<V2TIMMessage> result = new ArrayList<>();
        synchronized (manager) {
            V2TIMManager.Account account = manager.account();
            if (account == null) {
                V2TIMManager.notLoggedIn(callback);
                return;
            }
            V2TIMManager.Conversation conversation = userID == null ? null : account.conversations.get(userID);
            if (conversation != null) {
                int end = conversation.messages.size();
                if (lastMsg != null) {
                    for (int i = 0; i < conversation.messages.size(); i++) {
                        if (conversation.messages.get(i).getMsgID().equals(lastMsg.getMsgID())) {
                            end = i;
                        }
                    }
                }
                for (int i = end - 1; i >= 0 && result.size() < count; i--) {
                    result.add(conversation.messages.get(i));
                }
            }
        }
        V2TIMManager.succeed(callback, result);
    }

    /** Clears the unread count of the conversation with userID. */
    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        // Only the local unread count changes here; the SDK also reports the read position to the
        // server, which is what lets the peer get a read receipt.
        V2TIMManager manager = V2TIMManager.getInstance();
        V2TIMManager.Conversation conversation;
        synchronized (manager) {
            V2TIMManager.Account account = manager.account();
            if (account == null) {
                V2TIMManager.notLoggedIn(callback);
                return;
            }
            conversation = userID == null ? null : account.conversations.get(userID);
            if (conversation != null && conversation.unreadCount == 0) {
                conversation = null;
            }
            if (conversation != null) {
                conversation.unreadCount = 0;
            }
        }
        V2TIMManager.succeed(callback);
        if (conversation != null) {
            manager.conversationChanged(conversation, false);
        }
    }

    public void deleteMessages(List<V2TIMMessage> messages, V2TIMCallback callback) {
        if (remove(messages)) {
            V2TIMManager.succeed(callback);
        } else {
            V2TIMManager.notLoggedIn(callback);
        }
    }

    public void deleteMessageFromLocalStorage(V2TIMMessage message, V2TIMCallback callback) {
        // Here this is the same as deleteMessages, as there is only the one in-memory store; in
        // the SDK this call removes just the local copy, while deleteMessages also removes the
        // message from the server's roaming storage.
        List<V2TIMMessage> messages = new ArrayList<>();
        messages.add(message);
        deleteMessages(messages, callback);
    }

    /** Removes the messages from their conversations; false when nobody is logged in. */
    private boolean remove(List<V2TIMMessage> messages) {
        V2TIMManager manager = V2TIMManager.getInstance();
        List<V2TIMManager.Conversation> changed = new ArrayList<>();
        synchronized (manager) {
            V2TIMManager.Account account = manager.account();
            if (account == null) {
                return false;
            }
            for (V2TIMMessage message : messages == null ? new ArrayList<V2TIMMessage>() : messages) {
                V2TIMManager.Conversation conversation = message == null ? null : account.conversations.get(message.getUserID());
                if (conversation == null) {
                    continue;
                }
                for (Iterator<V2TIMMessage> it = conversation.messages.iterator(); it.hasNext(); ) {
                    if (it.next().getMsgID().equals(message.getMsgID())) {
                        it.remove();
                        if (!changed.contains(conversation)) {
                            changed.add(conversation);
                        }
                    }
                }
            }
        }
        for (V2TIMManager.Conversation conversation : changed) {
            manager.conversationChanged(conversation, false);
        }
        return true;
    }
}
