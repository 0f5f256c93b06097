/*
 * Reads a video Uri from the launching intent and builds the screen in code. A black FrameLayout
 * holds a full-width VideoView with a MediaController, and playback starts at once. The activity
 * closes itself when the extra is missing or when the video reaches its end.
 */
package com.quatalio.im.chat

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.MediaController
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity

/** Plays a chat video full screen: the Uri in the extra "camera_video_path". Tapping shows the controls. */
class EkkoVideoViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri: Uri? = intent.getParcelableExtra("camera_video_path")
        // With no Uri there is nothing to play, so the activity finishes before any view is built.
        if (uri == null) {
            finish()
            return
        }
        val videoView = VideoView(this)
        val root = FrameLayout(this)
        root.setBackgroundColor(Color.BLACK)
        // WRAP_CONTENT height with CENTER gravity keeps the video vertically centred, with the
        // black root filling the space around it.
        root.addView(videoView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        setContentView(root)
        videoView.setMediaController(MediaController(this))
        videoView.setVideoURI(uri)
        videoView.setOnCompletionListener { finish() }
        videoView.start()
    }
}
