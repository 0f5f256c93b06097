/*
 * Wraps an ExoPlayer PlayerView so a screen can load and control video through one nullable
 * player. initPlayer creates an ExoMediaPlayer tied to this view, and the other methods forward to
 * it. If no player exists, every call does nothing and the getters return 0. A typical sequence is
 * setVideoUrl, then play, and finally release.
 */
package com.quatalio.mars.views.player

import android.content.Context
import android.util.AttributeSet

import com.google.android.exoplayer2.ui.PlayerView

import app.player.ExoMediaPlayer
import app.player.MediaPlayer2

/**
 * use exo player render video
 */
open class ExoVideoView
@JvmOverloads
constructor(
        context: Context, attrs: AttributeSet? = null
): PlayerView(context, attrs) {
    // Public and settable, but every method casts it to ExoMediaPlayer, so any player assigned
    // here must be that type or the calls throw ClassCastException.
    var mediaPlayer: MediaPlayer2? = null

    init {
        // Hides PlayerView's built-in controls, so playback is driven only through this class's
        // methods.
        useController = false
    }

    fun getCurrentPosition(): Long {
        // Returns 0 when no player exists, for example before initPlayer or after release.
        return mediaPlayer?.let { (it as ExoMediaPlayer).currentPosition } ?: 0L
    }

    fun getDuration(): Long {
        return mediaPlayer?.let { (it as ExoMediaPlayer).duration } ?: 0L
    }

    fun setLooping(looping: Boolean) {
        mediaPlayer?.let {
            (it as ExoMediaPlayer).looping = looping
        }
    }

    fun setMute(mute: Boolean) {
        mediaPlayer?.let {
            (it as ExoMediaPlayer).setMuted(mute)
        }
    }

    // Listeners passed before initPlayer are dropped, not stored, because there is no
    // player to hold them yet.
    fun setOnCompletionListener(listener: MediaPlayer2.OnCompletionListener?) {
        mediaPlayer?.let {
            (it as ExoMediaPlayer).completionListener = listener
        }
    }

    fun setOnErrorListener(listener: MediaPlayer2.OnErrorListener?) {
        mediaPlayer?.let {
            (it as ExoMediaPlayer).errorListener = listener
        }
    }

    fun setOnPreparedListener(listener: MediaPlayer2.OnPreparedListener?) {
        mediaPlayer?.let {
            (it as ExoMediaPlayer).preparedListener = listener
        }
    }

    fun release() {
        mediaPlayer?.let {
            (it as ExoMediaPlayer).release2()
            // Clearing the field after release lets a later initPlayer build a fresh player
            // instead of reusing the released one.
            mediaPlayer = null
        }
    }

    fun initPlayer() {
        if (mediaPlayer == null) {
            // Passes this view to the new player so it renders here; a second call keeps the
            // existing player.
            mediaPlayer = ExoMediaPlayer(context, this)
        }
    }

    fun setDataSource(videoPath: String?) {
        mediaPlayer?.let {
            // A null path loads nothing.
            videoPath?.also { path ->
                (it as ExoMediaPlayer).loadUrl(path)
            }
        }
    }

    fun start() {
        mediaPlayer?.let {
            val exoMediaPlayer = it as ExoMediaPlayer
            // Records the wall-clock start time on the player before turning playback on.
            exoMediaPlayer.playStartTime = System.currentTimeMillis()
            exoMediaPlayer.getPlayer().playWhenReady = true
        }
    }

    fun reset() {
        mediaPlayer?.let {
            (it as ExoMediaPlayer).pause()
        }
    }

    fun pause() {
        mediaPlayer?.let {
            (it as ExoMediaPlayer).getPlayer().playWhenReady = false
        }
    }

    fun prepare() {
        mediaPlayer?.let {
            (it as ExoMediaPlayer).startPlayback()
        }
    }

    fun stop() {
        // Stops the underlying player but keeps the instance; only release clears the field.
        mediaPlayer?.let {
            (it as ExoMediaPlayer).getPlayer().stop()
        }
    }

    // Loads the url into a new player if none is there yet.
    fun setVideoUrl(url: String?) {
        initPlayer()
        setDataSource(url)
    }

    open fun play() {
        // Calls startPlayback on the player before start sets playWhenReady to true.
        prepare()
        start()
    }
}
