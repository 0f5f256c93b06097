package io.agora.rtm;

/**
 * Stand-in for the Agora RTM SDK class of this name: a call invitation that a peer sends to the app.
 * Here made by the test hook RtmClient.sendRemoteInvitation.
 */
public class RemoteInvitation {

    private final String callerId;
    private final String channelId;
    private final String content;
    /** "accepted" or "refused" once the app answered, else null. */
    String answer;

    RemoteInvitation(String callerId, String channelId, String content) {
        this.callerId = callerId;
        this.channelId = channelId;
        this.content = content;
    }

    public String getCallerId() {
        return callerId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getContent() {
        return content;
    }
}
