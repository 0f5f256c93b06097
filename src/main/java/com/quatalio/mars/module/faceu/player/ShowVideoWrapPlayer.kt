/*
 * Wraps an ExoVideoView so that it reports its own prepared, completion and error events to one
 * VideoPlayListener. initPlayer sets up the player in a fixed order. The slide methods move the
 * parent container sideways with translationX, so the view keeps its layout.
 */
package com.quatalio.mars.module.faceu.player

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ViewGroup
import com.quatalio.mars.views.player.ExoVideoView
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.quatalio.mars.views.player.VideoPlayListener as LivePlayProListener
import app.player.MediaPlayer2

class ShowVideoWrapPlayer : ExoVideoView, MediaPlayer2.OnCompletionListener, MediaPlayer2.OnPreparedListener, MediaPlayer2.OnErrorListener {

    /**
     * This receives the forwarded events, and a null value drops them. Both setListener and
     * initPlayer overwrite it.
     */
    var livePlayProListener: LivePlayProListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setListener(listener: LivePlayProListener?) {
        this.livePlayProListener = listener
    }


    override fun onCompletion(mediaPlayer: MediaPlayer2) {
        livePlayProListener?.onCompletion()

    }

    override fun onError(mediaPlayer: MediaPlayer2, what: String?) {
        livePlayProListener?.onError(what)
    }

    override fun play() {
        start()
    }

    fun playVideo() {
        pause()
    }

    // Moves the parent container out of view to the left.
    fun slideOffScreen() {
        val layout = getParent()
        if (layout is ViewGroup) {
            // Shifting by the parent's right edge puts that edge at x 0 of its own parent. For
            // example, with right at 1080 the translation is -1080.
            layout.translationX = -layout.right.toFloat()
        }
    }

    fun slideBackOnScreen() {
        val layout = getParent()
        if (layout is ViewGroup) {
            layout.translationX = 0f
        }
    }

    override fun onPrepared(mediaPlayer: MediaPlayer2) {
        livePlayProListener?.onPrepared()
    }

    fun initPlayer(url: String?, listener: LivePlayProListener?) {
        this.livePlayProListener = listener
        // The listener is stored before the url check, so an empty or null url still reports "url
        // is error" to it.
        if (TextUtils.isEmpty(url)) {
            this.livePlayProListener?.onError("url is error")
            return
        }
        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        initPlayer()
        // The listeners are registered before setDataSource and prepare, so events raised during
        // preparation reach this class. Playback then starts muted.
        setOnCompletionListener(this)
        setOnPreparedListener(this)
        setOnErrorListener(this)
        setDataSource(url)
        prepare()
        setMute(true)
    }
}
