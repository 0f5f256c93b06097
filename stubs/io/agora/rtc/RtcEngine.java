package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.TextureView;

import io.agora.rtc.video.VideoCanvas;

import java.util.Random;

/**
 * Stand-in for the Agora RTC SDK class of this name (native SDK of a video-call cloud that can't be
 * had here). No media: joining and leaving a channel only report their events to the
 * IRtcEngineEventHandler, posted on the main looper, and video views are plain TextureViews.
 * While in a channel, onRtcStats is reported once a second with the seconds since the join.
 *
 * The far side (the anchor) is driven by a test through these static hooks, which act on the
 * engine that create() made:
 * - RtcEngine.joinedChannel(): the channel the app is in, or null.
 * - RtcEngine.userJoined(uid): the peer joins the app's channel (onUserJoined).
 * - RtcEngine.userOffline(uid): the peer leaves it (onUserOffline, reason 0).
 * - RtcEngine.frontCamera(): whether the camera in use is the front one (switchCamera turns it).
 * Each hook throws IllegalStateException when the app is in no channel.
 */
public class RtcEngine {

    private static final long STATS_INTERVAL_MS = 1000;

    private static RtcEngine instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IRtcEngineEventHandler eventHandler;
    private String channel;
    private long joinedAt;
    private boolean frontCamera = true;
    private final Runnable statsTick = new Runnable() {
        @Override
        public void run() {
            if (channel == null) {
                return;
            }
            eventHandler.onRtcStats(stats());
            handler.postDelayed(this, STATS_INTERVAL_MS);
        }
    };

    private RtcEngine(IRtcEngineEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    /** Returns the one engine, creating it with the given handler if there is none. */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (instance == null) {
            instance = new RtcEngine(handler);
        }
        return instance;
    }

    /** Drops the engine without reporting a leave. */
    public static synchronized void destroy() {
        if (instance != null) {
            instance.channel = null;
            instance.handler.removeCallbacksAndMessages(null);
            instance = null;
        }
    }

    public static TextureView CreateTextureView(Context context) {
        return new TextureView(context);
    }

    public int enableVideo() {
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        return 0;
    }

    public int switchCamera() {
        frontCamera = !frontCamera;
        return 0;
    }

    /**
     * Joins the channel as optionalUid (a random positive uid when 0) and reports
     * onJoinChannelSuccess. Returns -1 when already in a channel.
     */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (channel != null) {
            return -1;
        }
        final long calledAt = SystemClock.elapsedRealtime();
        final int uid = optionalUid != 0 ? optionalUid : new Random().nextInt(Integer.MAX_VALUE - 1) + 1;
        channel = channelName;
        joinedAt = calledAt;
        handler.post(() -> eventHandler.onJoinChannelSuccess(channelName, uid, elapsedSince(calledAt)));
        handler.postDelayed(statsTick, STATS_INTERVAL_MS);
        return 0;
    }

    /** Leaves the channel and reports onLeaveChannel with the session's stats. */
    public int leaveChannel() {
        if (channel == null) {
            return 0;
        }
        final IRtcEngineEventHandler.RtcStats stats = stats();
        channel = null;
        handler.removeCallbacks(statsTick);
        handler.post(() -> eventHandler.onLeaveChannel(stats));
        return 0;
    }

    private IRtcEngineEventHandler.RtcStats stats() {
        IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((SystemClock.elapsedRealtime() - joinedAt) / 1000);
        return stats;
    }

    private static int elapsedSince(long time) {
        return (int) (SystemClock.elapsedRealtime() - time);
    }

    private static synchronized RtcEngine inChannel() {
        if (instance == null || instance.channel == null) {
            throw new IllegalStateException("the app is in no channel");
        }
        return instance;
    }

    // Test hooks: the far side of the call.

    public static synchronized String joinedChannel() {
        return instance == null ? null : instance.channel;
    }

    public static synchronized boolean frontCamera() {
        return instance == null || instance.frontCamera;
    }

    public static void userJoined(int uid) {
        RtcEngine engine = inChannel();
        int elapsed = elapsedSince(engine.joinedAt);
        engine.handler.post(() -> engine.eventHandler.onUserJoined(uid, elapsed));
    }

    public static void userOffline(int uid) {
        RtcEngine engine = inChannel();
        engine.handler.post(() -> engine.eventHandler.onUserOffline(uid, 0));
    }
}
