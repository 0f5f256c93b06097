/*
 * Reports the prepared player's duration for the owner's url to the fragment, then releases the
 * player.
 */
package com.quatalio.mars.module.detail

import android.media.MediaPlayer

class SetSoundInfoRunnable(
    private val player: MediaPlayer,
    private val owner: PlayRingConsumer
) : Runnable {

    override fun run() {
        owner.fragment.setSoundInfo(owner.url, player.duration)
        player.release()
    }

}
