/*
 * Click handler that asks the fragment to play the ring audio at its stored url.
 */
package com.quatalio.mars.module.detail

import android.view.View

class PlayRingClickListener(
    index: Int,
    private val url: String,
    private val fragment: DetailFragment,
    value: Int?
) : View.OnClickListener {


    override fun onClick(v: View) {
        fragment.playRingAudio(url)
    }
}
