/*
 * Ignores the emitted boolean, prepares a MediaPlayer for the url synchronously on the calling
 * thread, and then posts it through sendUiRunnable to report its duration.
 */
package com.quatalio.mars.module.detail

import android.media.MediaPlayer
import android.net.Uri
import io.reactivex.functions.Consumer

class PlayRingConsumer(
    val fragment: DetailFragment,
    val url: String
) : Consumer<Boolean> {
    override fun accept(b: Boolean) {
        val player = MediaPlayer()
        fragment.context?.let {
            player.setDataSource(it, Uri.parse(url))
        }
        player.prepare()
        fragment.sendUiRunnable(SetSoundInfoRunnable(player, this))
    }
}
