package io.agora.rtm;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Agora RTM SDK class of this name: call invitations between the logged-in app
 * user and a peer, kept within this process (got from RtmClient.getRtmCallManager). Results and
 * events are posted on the main looper. A local invitation the app sends is always received by the
 * peer; the peer's answers, and its own invitations, come from the test hooks in RtmClient.
 */
public class RtmCallManager {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final RtmClient client;
    private RtmCallEventListener listener;
    /** Local invitations sent and not yet answered or canceled, oldest first. */
    final List<LocalInvitation> pendingLocal = new ArrayList<>();
    /** Remote invitations received and not yet answered or canceled. */
    final List<RemoteInvitation> pendingRemote = new ArrayList<>();

    RtmCallManager(RtmClient client) {
        this.client = client;
    }

    public void setEventListener(RtmCallEventListener listener) {
        this.listener = listener;
    }

    public LocalInvitation createLocalInvitation(String calleeId) {
        return new LocalInvitation(calleeId);
    }

    /** Sends the invitation to its callee, who receives it (onLocalInvitationReceivedByPeer). */
    public void sendLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback) {
        if (client.userId == null) {
            fail(callback, "not logged in");
            return;
        }
        pendingLocal.add(invitation);
        succeed(callback);
        event(l -> l.onLocalInvitationReceivedByPeer(invitation));
    }

    public void cancelLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback) {
        if (!pendingLocal.remove(invitation)) {
            fail(callback, "no such invitation pending");
            return;
        }
        succeed(callback);
        event(l -> l.onLocalInvitationCanceled(invitation));
    }

    public void acceptRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        answer(invitation, "accepted", callback);
    }

    public void refuseRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        answer(invitation, "refused", callback);
    }

    private void answer(RemoteInvitation invitation, String answer, ResultCallback<Void> callback) {
        if (!pendingRemote.remove(invitation)) {
            fail(callback, "no such invitation pending");
            return;
        }
        invitation.answer = answer;
        succeed(callback);
        if (answer.equals("accepted")) {
            event(l -> l.onRemoteInvitationAccepted(invitation));
        } else {
            event(l -> l.onRemoteInvitationRefused(invitation));
        }
    }

    interface Event {
        void deliver(RtmCallEventListener listener);
    }

    void event(Event event) {
        MAIN.post(() -> {
            if (listener != null) {
                event.deliver(listener);
            }
        });
    }

    static void succeed(ResultCallback<Void> callback) {
        if (callback != null) {
            MAIN.post(() -> callback.onSuccess(null));
        }
    }

    static void fail(ResultCallback<Void> callback, String description) {
        if (callback != null) {
            MAIN.post(() -> callback.onFailure(new ErrorInfo(1, description)));
        }
    }
}
