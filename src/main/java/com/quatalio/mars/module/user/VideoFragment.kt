/*
 * Creates a plain VideoView on the url from the serialized AnchorVideoInfo argument and loops it
 * once prepared. Playback is tied to the fragment's lifecycle: it starts in onResume and pauses in
 * onPause.
 */
package com.quatalio.mars.module.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView
import androidx.fragment.app.Fragment
import com.quatalio.mars.data.model.anchor.AnchorVideoInfo

/**
 * The video page of the profile viewer (new class, written from VideoPhotoFragment): plays the
 * host's video while the page is showing.
 */
class VideoFragment : Fragment() {
    private var videoView: VideoView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = VideoView(requireContext())
        val info = arguments?.getSerializable("anchorVideoInfo") as AnchorVideoInfo?
        info?.url?.let { view.setVideoPath(it) }
        // Looping is set on the MediaPlayer handed over once it is prepared.
        view.setOnPreparedListener { it.isLooping = true }
        videoView = view
        return view
    }

    override fun onResume() {
        super.onResume()
        videoView?.start()
    }

    override fun onPause() {
        super.onPause()
        videoView?.pause()
    }

    companion object {
        fun newInstance(info: AnchorVideoInfo?): VideoFragment {
            val fragment = VideoFragment()
            fragment.arguments = Bundle().apply { putSerializable("anchorVideoInfo", info) }
            return fragment
        }
    }
}
