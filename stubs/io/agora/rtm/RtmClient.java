package io.agora.rtm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Agora RTM SDK class of this name (native SDK of a signalling cloud that can't be
 * had here): log-in, peer messages and (through RtmCallManager) call invitations, kept within this
 * process. Results and events are posted on the main looper. Login keeps the user id (a second
 * login fails with code 8, already logged in); tokens are not checked.
 *
 * The far side (the anchor) is driven by a test through these static hooks, which act on the
 * client that createInstance made last:
 * - loggedInUserId(): the user id logged in, or null.
 * - sentLocalInvitation(): the last local invitation the app sent that is still unanswered and
 *   not canceled, or null.
 * - acceptLocalInvitation(response) / refuseLocalInvitation(response): the peer answers that one
 *   (onLocalInvitationAccepted / onLocalInvitationRefused).
 * - sendRemoteInvitation(callerId, channelId, content): the peer invites the app
 *   (onRemoteInvitationReceived); returns the invitation.
 * - cancelRemoteInvitation(invitation): the peer cancels it (onRemoteInvitationCanceled).
 * - remoteInvitationAnswer(invitation): "accepted" or "refused" once the app answered it, else
 *   null.
 * - sendPeerMessage(peerId, text): the peer sends the app a message (onMessageReceived).
 * - peerMessages(peerId): the texts the app sent to that peer, oldest first.
 * Each hook but the queries throws IllegalStateException when there is nothing to act on.
 */
public class RtmClient {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** Error code of a login while logged in. */
    private static final int LOGIN_ALREADY_LOGGED_IN = 8;

    private static RtmClient current;

    private final RtmClientListener listener;
    private final RtmCallManager callManager = new RtmCallManager(this);
    private final Map<String, List<String>> sent = new HashMap<>();
    String userId;

    private RtmClient(RtmClientListener listener) {
        this.listener = listener;
    }

    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) {
        RtmClient client = new RtmClient(listener);
        synchronized (RtmClient.class) {
            current = client;
        }
        return client;
    }

    public void login(String token, String userId, ResultCallback<Void> callback) {
        if (this.userId != null) {
            if (callback != null) {
                MAIN.post(() -> callback.onFailure(new ErrorInfo(LOGIN_ALREADY_LOGGED_IN, "already logged in")));
            }
            return;
        }
        this.userId = userId;
        RtmCallManager.succeed(callback);
    }

    public void logout(ResultCallback<Void> callback) {
        userId = null;
        callManager.pendingLocal.clear();
        callManager.pendingRemote.clear();
        RtmCallManager.succeed(callback);
    }

    public void renewToken(String token, ResultCallback<Void> callback) {
        RtmCallManager.succeed(callback);
    }

    public RtmCallManager getRtmCallManager() {
        return callManager;
    }

    public RtmMessage createMessage(String text) {
        return new RtmMessage(text);
    }

    /** Delivers the message to the peer (read by the hook peerMessages). */
    public void sendMessageToPeer(String peerId, RtmMessage message, SendMessageOptions options,
            ResultCallback<Void> callback) {
        if (userId == null) {
            RtmCallManager.fail(callback, "not logged in");
            return;
        }
        synchronized (sent) {
            List<String> texts = sent.get(peerId);
            if (texts == null) {
                texts = new ArrayList<>();
                sent.put(peerId, texts);
            }
            texts.add(message.getText());
        }
        RtmCallManager.succeed(callback);
    }

    // Test hooks: the far side (the anchor).

    private static synchronized RtmClient loggedIn() {
        if (current == null || current.userId == null) {
            throw new IllegalStateException("no RTM client logged in");
        }
        return current;
    }

    public static synchronized String loggedInUserId() {
        return current == null ? null : current.userId;
    }

    public static synchronized LocalInvitation sentLocalInvitation() {
        if (current == null || current.callManager.pendingLocal.isEmpty()) {
            return null;
        }
        List<LocalInvitation> pending = current.callManager.pendingLocal;
        return pending.get(pending.size() - 1);
    }

    public static void acceptLocalInvitation(String response) {
        RtmCallManager calls = loggedIn().callManager;
        LocalInvitation invitation = takeLocal(calls);
        calls.event(l -> l.onLocalInvitationAccepted(invitation, response));
    }

    public static void refuseLocalInvitation(String response) {
        RtmCallManager calls = loggedIn().callManager;
        LocalInvitation invitation = takeLocal(calls);
        calls.event(l -> l.onLocalInvitationRefused(invitation, response));
    }

    private static LocalInvitation takeLocal(RtmCallManager calls) {
        if (calls.pendingLocal.isEmpty()) {
            throw new IllegalStateException("no local invitation pending");
        }
        return calls.pendingLocal.remove(calls.pendingLocal.size() - 1);
    }

    public static RemoteInvitation sendRemoteInvitation(String callerId, String channelId, String content) {
        RtmCallManager calls = loggedIn().callManager;
        RemoteInvitation invitation = new RemoteInvitation(callerId, channelId, content);
        calls.pendingRemote.add(invitation);
        calls.event(l -> l.onRemoteInvitationReceived(invitation));
        return invitation;
    }

    public static void cancelRemoteInvitation(RemoteInvitation invitation) {
        RtmCallManager calls = loggedIn().callManager;
        if (!calls.pendingRemote.remove(invitation)) {
            throw new IllegalStateException("that remote invitation is not pending");
        }
        calls.event(l -> l.onRemoteInvitationCanceled(invitation));
    }

    public static String remoteInvitationAnswer(RemoteInvitation invitation) {
        return invitation.answer;
    }

    public static void sendPeerMessage(String peerId, String text) {
        RtmClient client = loggedIn();
        RtmMessage message = new RtmMessage(text);
        MAIN.post(() -> client.listener.onMessageReceived(message, peerId));
    }

    public static List<String> peerMessages(String peerId) {
        RtmClient client;
        synchronized (RtmClient.class) {
            client = current;
        }
        if (client == null) {
            return new ArrayList<>();
        }
        synchronized (client.sent) {
            List<String> texts = client.sent.get(peerId);
            return texts == null ? new ArrayList<>() : new ArrayList<>(texts);
        }
    }
}
