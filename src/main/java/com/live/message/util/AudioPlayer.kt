/*
 * Keeps one MediaRecorder and one MediaPlayer in a singleton: startRecord first stops playback and
 * any earlier recording, and startPlay first stops any earlier clip. Each start stores a Callback
 * that is cleared before it is called, so a callback is invoked at most once. stopRecord or a
 * failed start reports the recording. Completion, an error or stopPlayer reports playback. The
 * last recording's path and duration stay readable until the next startRecord.
 */
package com.live.message.util

import android.content.Context
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.util.Log
import java.io.File

/**
 * Records voice messages (AAC in an .m4a file under the cache folder) and plays one clip at a time.
 */
object AudioPlayer {
    private const val TAG = "AudioPlayer"

    interface Callback {
        fun onCompletion(success: Boolean)
    }

    /** Path of the last recording. */
    var path: String? = null
        private set

    private var recorder: MediaRecorder? = null
    private var player: MediaPlayer? = null
    private var recordCallback: Callback? = null
    private var playCallback: Callback? = null
    private var recordStart = 0L
    private var duration = 0

    fun startRecord(context: Context, callback: Callback) {
        // Stopping an earlier recorder here does not call its callback; recordCallback is simply
        // replaced on the next line.
        stopPlayer()
        stopRecorder()
        recordCallback = callback
        duration = 0
        val dir = File(context.cacheDir, "record")
        dir.mkdirs()
        path = File(dir, "${System.currentTimeMillis()}.m4a").absolutePath
        try {
            MediaRecorder().also { recorder = it }.apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setOutputFile(path)
                prepare()
                start()
            }
            recordStart = System.currentTimeMillis()
        } catch (e: Exception) {
            Log.e(TAG, "startRecord failed", e)
            // The partly set-up recorder is released and the callback gets false, with duration
            // still 0.
            stopRecorder()
            finishRecord(false)
        }
    }

    fun stopRecord() {
        if (recorder == null) return
        // Duration is wall-clock time since start in ms. Started at 10000 and stopped at 13500
        // gives 3500. stopRecorder sets it back to 0 if stop() throws.
        duration = (System.currentTimeMillis() - recordStart).toInt()
        val ok = stopRecorder()
        finishRecord(ok)
    }

    /** Length of the last recording in milliseconds (0 when it failed). */
    fun getDuration(): Int = duration

    fun startPlay(filePath: String, callback: Callback) {
        stopPlayer()
        playCallback = callback
        try {
            MediaPlayer().also { player = it }.apply {
                setDataSource(filePath)
                setOnCompletionListener { finishPlay(true) }
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                setOnErrorListener { _, _, _ -> finishPlay(false); true }
                prepare()
                start()
            }
        } catch (e: Exception) {
            Log.e(TAG, "startPlay failed", e)
            finishPlay(false)
        }
    }

    fun stopPlayer() {
        if (player != null) {
            finishPlay(false)
        }
    }

    fun isPlaying(): Boolean = player?.isPlaying == true

    private fun stopRecorder(): Boolean {
        val r = recorder ?: return false
        // Cleared before stop(), so a second call returns false instead of stopping the same
        // recorder again.
        recorder = null
        return try {
            r.stop()
            true
        } catch (e: Exception) {
            duration = 0
            false
        } finally {
            r.release()
        }
    }

    private fun finishRecord(success: Boolean) {
        val callback = recordCallback
        recordCallback = null
        callback?.onCompletion(success)
    }

    private fun finishPlay(success: Boolean) {
        player?.release()
        player = null
        val callback = playCallback
        playCallback = null
        callback?.onCompletion(success)
    }
}
