// Stand-in for the Tencent IM SDK class V2TIMConversationManager: answers from the in-memory
// conversation store of V2TIMManager and reports its changes to the app's conversation listener.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers from V2TIMManager's in-memory store under that manager's lock and posts each result to
 * the main thread, with no server involved. The page cursor nextSeq is an index into the list as
 * it is sorted at each call. Pinning or setting a draft reports the changed conversation to the
 * conversation listener.
 */
public class V2TIMConversationManager {
    static final V2TIMConversationManager INSTANCE = new V2TIMConversationManager();

    private volatile V2TIMConversationListener listener;

    private V2TIMConversationManager() {
    }

    public void setConversationListener(V2TIMConversationListener listener) {
        this.listener = listener;
    }

    /** Called on the main thread after a login. */
    void syncFinished() {
        V2TIMConversationListener l = listener;
        if (l != null) {
            l.onSyncServerFinish();
        }
    }

    /** Called on the main thread. */
    void dispatchChanged(List<V2TIMConversation> list, boolean isNew) {
        V2TIMConversationListener l = listener;
        if (l == null) {
            return;
        }
        if (isNew) {
            l.onNewConversation(list);
        } else {
            l.onConversationChanged(list);
        }
    }

    /**
     * Pinned conversations first, then by the time of the last message, newest first;
     * {@code nextSeq} is the index where the page starts.
     */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        V2TIMManager manager = V2TIMManager.getInstance();
        List<V2TIMConversation> page = new ArrayList<>();
        long next;
        boolean finished;
        synchronized (manager) {
            V2TIMManager.Account account = manager.account();
            if (account == null) {
                V2TIMManager.notLoggedIn(callback);
                return;
            }
            if (count <= 0 || nextSeq < 0) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "invalid nextSeq or count");
                return;
            }
            List<V2TIMConversation> all = new ArrayList<>();
            for (V2TIMManager.Conversation conversation : account.conversations.values()) {
                all.add(manager.snapshot(conversation));
            }
            all.sort((a, b) -> {
                if (a.isPinned() != b.isPinned()) {
                    return a.isPinned() ? -1 : 1;
                }
                return Long.compare(time(b), time(a));
            });
            int from = (int) Math.min(nextSeq, all.size());
            int to = (int) Math.min((long) from + count, all.size());
            page.addAll(all.subList(from, to));
            finished = to >= all.size();
            next = finished ? 0 : to;
        }
        V2TIMManager.succeed(callback, new V2TIMConversationResult(page, next, finished));
    }

    private static long time(V2TIMConversation conversation) {
        V2TIMMessage last = conversation.getLastMessage();
        return last == null ? 0 : last.getTimestamp();
    }

    /** Removes the conversation and its messages. */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        V2TIMManager manager = V2TIMManager.getInstance();
        synchronized (manager) {
            V2TIMManager.Account account = manager.account();
            if (account == null) {
                V2TIMManager.notLoggedIn(callback);
                return;
            }
            account.conversations.remove(peer(conversationID));
        }
        V2TIMManager.succeed(callback);
    }

    public void pinConversation(String conversationID, boolean isPinned, V2TIMCallback callback) {
        V2TIMManager.Conversation conversation = find(conversationID, callback);
        if (conversation == null) {
            return;
        }
        synchronized (V2TIMManager.getInstance()) {
            conversation.pinned = isPinned;
        }
        V2TIMManager.succeed(callback);
        V2TIMManager.getInstance().conversationChanged(conversation, false);
    }

    public void setConversationDraft(String conversationID, String draftText, V2TIMCallback callback) {
        V2TIMManager.Conversation conversation = find(conversationID, callback);
        if (conversation == null) {
            return;
        }
        synchronized (V2TIMManager.getInstance()) {
            conversation.draftText = draftText;
        }
        V2TIMManager.succeed(callback);
        V2TIMManager.getInstance().conversationChanged(conversation, false);
    }

    /** The stored conversation, or null after reporting the error to the callback. */
    private V2TIMManager.Conversation find(String conversationID, V2TIMCallback callback) {
        V2TIMManager manager = V2TIMManager.getInstance();
        synchronized (manager) {
            V2TIMManager.Account account = manager.account();
            if (account == null) {
                V2TIMManager.notLoggedIn(callback);
                return null;
            }
            V2TIMManager.Conversation conversation = account.conversations.get(peer(conversationID));
            if (conversation == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "no conversation " + conversationID);
            }
            return conversation;
        }
    }

    /** "c2c_42" gives "42". */
    private static String peer(String conversationID) {
        if (conversationID == null || !conversationID.startsWith(V2TIMManager.C2C_PREFIX)) {
            return null;
        }
        return conversationID.substring(V2TIMManager.C2C_PREFIX.length());
    }
}
