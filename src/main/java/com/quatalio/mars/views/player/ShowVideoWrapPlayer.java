/*
 * Wraps ExoVideoView so a caller receives player events through one VideoPlayListener. The
 * two-argument setPlayUrl stores the listener and sets up the player, with this object as its
 * completion, prepared and error listener. It then loads the URL muted. The three callbacks pass
 * each event on when a listener is set. A null or empty URL skips setup and reports "url is error"
 * instead, and play() only starts playback.
 */
package com.quatalio.mars.views.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import app.player.MediaPlayer2;

/**
 * Video view that forwards completion, prepared and error callbacks to a single VideoPlayListener,
 * if one is set.
 */
public final class ShowVideoWrapPlayer extends ExoVideoView implements
        MediaPlayer2.OnCompletionListener,
        MediaPlayer2.OnPreparedListener,
        MediaPlayer2.OnErrorListener {
    /**
     * Written by three setters and by the two-argument setPlayUrl, which replaces it even with
     * null.
     */
    public VideoPlayListener livePlayProListener;
    /**
     * Only the one-argument setPlayUrl writes this; the two-argument version does not.
     */
    public String playUrl;

    public ShowVideoWrapPlayer(Context context) {
        super(context);
    }

    public ShowVideoWrapPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final VideoPlayListener getLivePlayProListener() {
        return this.livePlayProListener;
    }

    public final void setLivePlayProListener(VideoPlayListener listener) {
        this.livePlayProListener = listener;
    }

    public final void setListener(VideoPlayListener listener) {
        this.livePlayProListener = listener;
    }

    public final void setPreparedSuccess(boolean success) {
    }

    @Override
    public void onCompletion(MediaPlayer2 mediaPlayer) {
        VideoPlayListener listener;
        // The field is read once into a local, so the null check and the call use the same
        // listener.
        if ((listener = this.livePlayProListener) != null) {
            listener.onCompletion();
        }
    }

    @Override
    public void onPrepared(MediaPlayer2 mediaPlayer) {
        VideoPlayListener listener;
        if ((listener = this.livePlayProListener) != null) {
            listener.onPrepared();
        }
    }

    public final void setPlayUrl(String url) {
        this.playUrl = url;
    }

    public final String getPlayUrl() {
        return this.playUrl;
    }

    public final void play() {
        super.start();
    }

    @Override
    public void onError(MediaPlayer2 mediaPlayer, String msg) {
        VideoPlayListener listener;
        if ((listener = this.livePlayProListener) != null) {
            listener.onError(msg);
        }
    }

    public final void setPlayUrl(String url, VideoPlayListener listener) {
        this.livePlayProListener = listener;
        if (!TextUtils.isEmpty(url)) {
            this.setResizeMode(4);
            super.initPlayer();
            super.setOnCompletionListener(this);
            super.setOnPreparedListener(this);
            super.setOnErrorListener(this);
            super.setDataSource(url);
            super.setMute(true);
        } else {
            listener = this.livePlayProListener;
            if (listener != null) {
                listener.onError("url is error");
            }
        }

    }
}
