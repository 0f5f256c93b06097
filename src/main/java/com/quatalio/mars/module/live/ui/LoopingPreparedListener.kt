/*
 * When the player finishes preparing, it turns looping off on the given video view.
 */
package com.quatalio.mars.module.live.ui

import app.media.MediaPlayer2
import com.quatalio.mars.views.player.ExoVideoView

class LoopingPreparedListener(private val view: ExoVideoView) : MediaPlayer2.OnPreparedListener {
    override fun onPrepared(mediaPlayer: MediaPlayer2) {
        view.setLooping(false)
    }
}
