package io.agora.rtc;

/**
 * Stand-in for the Agora RTC SDK class of this name (the SDK is native and its video cloud can't
 * be had here). RtcEngine calls these on the main looper; each does nothing until overridden.
 * Only the callbacks that the app overrides are here.
 */
public abstract class IRtcEngineEventHandler {

    /** Statistics of the current channel session. */
    public static class RtcStats {
        /** Seconds since the channel was joined. */
        public int totalDuration;
    }

    public void onConnectionLost() {
    }

    public void onConnectionStateChanged(int state, int reason) {
    }

    public void onError(int err) {
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
    }

    public void onRequestToken() {
    }

    /** Delivered once a second while in a channel. */
    public void onRtcStats(RtcStats stats) {
    }

    public void onTokenPrivilegeWillExpire(String token) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onWarning(int warn) {
    }
}
