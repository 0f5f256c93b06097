/*
 * Wraps an ExoPlayer SimpleExoPlayer behind the MediaPlayer2 interface and binds it to the given
 * PlayerView when constructed. loadUrl picks a DASH, HLS or progressive source from the URL, wraps
 * it for looping if asked, and prepares the player without starting it; startPlayback, pause and
 * resume then only switch playWhenReady. Player state changes and errors are passed to the
 * caller's prepared, completion and error listeners, while media load events are only logged. Set
 * looping and the listeners before calling loadUrl, and call release2 last, since the released
 * player cannot be used again.
 */
package app.player

import android.content.Context
import android.net.Uri
import android.util.ArrayMap
import app.context.AppContext
import app.log.Logger2
import app.util.AppUtils
import app.util.ResourceUtils
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.BaseMediaSource
import com.google.android.exoplayer2.source.DefaultCompositeSequenceableLoaderFactory
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistParserFactory
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoListener
import io.agora.rtc.R
import java.io.IOException
import kotlin.math.abs

class ExoMediaPlayer(context: Context,playerView:PlayerView) : MediaPlayer2 {
    companion object{
        /**
         * One factory is built when the class is first used and shared by every instance, sending
         * an app-name user agent with each request.
         */
        private val dataSourceFactory: DataSource.Factory = DefaultDataSourceFactory(
            AppContext.getContext(),
            AppUtils.buildUserAgent(AppContext.getContext() as Context, ResourceUtils.getString2(R.string.app_name))
        )
    }
    private val player: SimpleExoPlayer
    var looping = false
    /**
     * Volume to restore on unmute, taken from the player at each loadUrl and at each mute while
     * sound is on.
     */
    private var savedVolume = 0f
    var preparedListener: MediaPlayer2.OnPreparedListener? = null
    var completionListener: MediaPlayer2.OnCompletionListener? = null
    var errorListener: MediaPlayer2.OnErrorListener? = null
    /**
     * Read straight from the player, so it holds ExoPlayer's unset-time marker until the media
     * length is known.
     */
    val duration: Long
        get() = player.duration
    var url: String? = null
    /**
     * Set by startPlayback and used only to log how long ago playback was requested on each state
     * change.
     */
    var playStartTime = 0L
    private val playerListener: Player.EventListener = object : Player.EventListener {

        override fun onPositionDiscontinuity(reason: Int) {
            Logger2.d("ExoMediaPlayer", "onPositionDiscontinuity%s", reason)
        }

        // Reports a fatal playback error both to errorListener and to the debug log, tagged with
        // the URL last passed to loadUrl.
        override fun onPlayerError(error: ExoPlaybackException) {
            val properties= mutableMapOf<String,Any?>()
            properties["video_url"] = url
            properties["url"] = url
            // Each typed exception accessor is read only inside the branch for its own type,
            // because ExoPlaybackException allows only the accessor that matches its type. The
            // message handed to errorListener may be null.
            when (error.type) {
                ExoPlaybackException.TYPE_SOURCE -> {
                    errorListener?.onError(this@ExoMediaPlayer, error.sourceException.message)
                    properties["type"]="TYPE_SOURCE"
                    properties["error_reason"]=error.sourceException.message
                }
                ExoPlaybackException.TYPE_RENDERER -> {
                    errorListener?.onError(this@ExoMediaPlayer, error.rendererException.message)
                    properties["type"]="TYPE_RENDERER"
                    properties["error_reason"]=error.rendererException.message
                }
                ExoPlaybackException.TYPE_UNEXPECTED -> {
                    errorListener?.onError(this@ExoMediaPlayer, error.unexpectedException.message)
                    properties["type"]="TYPE_UNEXPECTED"
                    properties["error_reason"]=error.unexpectedException.message

                }
            }
            Logger2.d("ExoMediaPlayer", "onPlayerError: $properties")
        }

        // Maps the player state to a readable name, fires the matching listener and logs a
        // snapshot of the state with the URL.
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            var playStr = ""
            when (playbackState) {

                Player.STATE_IDLE -> {
                    playStr = "STATE_IDLE"
                }
                Player.STATE_BUFFERING -> {
                    playStr = "STATE_BUFFERING"
                }
                Player.STATE_READY -> {
                    playStr = "STATE_READY"
                    // This runs on every entry into STATE_READY, for example again after each
                    // rebuffer, so onPrepared may be called more than once per load.
                    preparedListener?.onPrepared(this@ExoMediaPlayer)
                }
                Player.STATE_ENDED -> {
                    playStr = "STATE_ENDED"
                    completionListener?.onCompletion(this@ExoMediaPlayer)
                }
            }
            val properties= ArrayMap<String, Any?>()
            properties["video_url"] = url
            properties["state:"]=playStr
            properties["playWhenReady"] = playWhenReady
            properties["url:"]=url
            // Elapsed milliseconds since startPlayback; for example, a state change 2500 ms after
            // startPlayback logs 2500.
            properties["duration"] = abs(System.currentTimeMillis() - playStartTime)
            Logger2.d("ExoMediaPlayer", "onPlayerStateChanged: $properties")
        }
    }
    private val videoListener: VideoListener = object :VideoListener{

    }

    /**
     * Logs every manifest, playlist and media chunk load as it starts, completes, is canceled or
     * fails, and changes no player state.
     */
    private val analyticsListener: AnalyticsListener =object :AnalyticsListener {

        override fun onLoadStarted(
            eventTime: AnalyticsListener.EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData
        ) {
            Logger2.d("ExoMediaPlayer", "onLoadStarted --> formatEventInfo:"+formatEventInfo(loadEventInfo)+",formatMediaLoadData:"+formatMediaLoadData(mediaLoadData))
        }

        override fun onLoadCompleted(
            eventTime: AnalyticsListener.EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData
        ) {
            Logger2.d("ExoMediaPlayer", "onLoadCompleted --> formatEventInfo:"+formatEventInfo(loadEventInfo)+",formatMediaLoadData:"+formatMediaLoadData(mediaLoadData))
        }

        override fun onLoadCanceled(
            eventTime: AnalyticsListener.EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData
        ) {
            Logger2.d("ExoMediaPlayer", "onLoadCanceled --> formatEventInfo:"+formatEventInfo(loadEventInfo)+",formatMediaLoadData:"+formatMediaLoadData(mediaLoadData))
        }

        override fun onLoadError(
            eventTime: AnalyticsListener.EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData,
            error: IOException,
            wasCanceled: Boolean
        ) {
            Logger2.d("ExoMediaPlayer", "onLoadError --> formatEventInfo:"+formatEventInfo(loadEventInfo)+",formatMediaLoadData:"+formatMediaLoadData(mediaLoadData)+",errorMsg:"+error.message)
        }

        // Both formatters accept null and return a placeholder text instead of failing while the
        // log line is built.
        private fun formatEventInfo(loadEventInfo: LoadEventInfo?):String{
            return if (loadEventInfo ==null)  "loadEventInfo is null"
            else " loadInfo byteLoaded: ${loadEventInfo.bytesLoaded} DataSpec: ${loadEventInfo.dataSpec.toString()} loadDuration: ${loadEventInfo.loadDurationMs}"
        }

        private fun formatMediaLoadData(mediaLoadData: MediaLoadData?):String{
            return if (mediaLoadData ==null)  "mediaLoadData is null"
            else " MediaLoadData dataType: ${mediaLoadData.dataType} Format: ${mediaLoadData.trackFormat?:"no format"} mediaStartTimeMs： ${mediaLoadData.mediaStartTimeMs} mediaEndTimeMs: ${mediaLoadData.mediaEndTimeMs}"
        }
    }

    /**
     * Stores the URL for logging, builds a media source that fits the URL and prepares the player
     * with it; playback begins only once playWhenReady is true.
     */
    fun loadUrl(url: String) {
        this.url = url
        val uri = Uri.parse(url)
        // The type is inferred from the URI path, so a URL ending in .m3u8 takes the HLS branch,
        // .mpd takes DASH, and a plain file such as .mp4 gives TYPE_OTHER and a progressive
        // source.
        val type =  Util.inferContentType(uri)
        var mediaSource: BaseMediaSource?=null
        when (type) {
            C.TYPE_DASH -> {
                mediaSource = DashMediaSource.Factory(dataSourceFactory)
                    .setLoadErrorHandlingPolicy(DefaultLoadErrorHandlingPolicy())
                    .setCompositeSequenceableLoaderFactory(DefaultCompositeSequenceableLoaderFactory())
                    .setManifestParser(DashManifestParser())
                    .createMediaSource(uri)
            }
            C.TYPE_HLS -> {
                mediaSource = HlsMediaSource.Factory(dataSourceFactory)
                    .setLoadErrorHandlingPolicy(DefaultLoadErrorHandlingPolicy())
                    .setCompositeSequenceableLoaderFactory(DefaultCompositeSequenceableLoaderFactory())
                    .setPlaylistParserFactory(DefaultHlsPlaylistParserFactory())
                    .createMediaSource(uri)
            }
            C.TYPE_OTHER -> {
                mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory).setLoadErrorHandlingPolicy(
                    DefaultLoadErrorHandlingPolicy()
                ).createMediaSource(uri)
            }
            C.TYPE_SS -> {
            }
        }
        // looping is read only at this point, so changing it after loadUrl has no effect until the
        // next load.
        if (looping && mediaSource != null) {
            mediaSource = LoopingMediaSource(mediaSource)
        }
        // Remembers the current volume so that a later unmute without a preceding mute returns to
        // the volume in use at load time.
        savedVolume = player.volume
        if (mediaSource != null) {
            // Resets the position to the start of the new source but keeps the player's other
            // state; preparing replaces any source loaded before.
            player.prepare(mediaSource, true, false)
        }
    }

    override fun getCurrentPosition(): Long {
        return player.currentPosition
    }

    override fun startPlayback() {
        // Records the request time for the state logs, then lets the player play as soon as it
        // reaches the ready state.
        playStartTime = System.currentTimeMillis()
        player.playWhenReady = true
    }

    override fun resume() {
        // Playback is turned back on only when the player is already ready; in any other state the
        // call is ignored.
        if (player.playbackState == Player.STATE_READY) {
            player.playWhenReady = true
        }
    }

    override fun getPlayer(): SimpleExoPlayer {
        return player
    }

    /**
     * savedVolume holds the volume from the last mute or load. A mute while already silent keeps
     * the stored volume, so unmuting restores it.
     */
    override fun setMuted(muted: Boolean) {
        if (muted) {
            if (player.volume != 0f) {
                savedVolume = player.volume
            }
            player.volume = 0f
        } else {
            player.volume = savedVolume
        }
    }

    override fun pause() {
        player.playWhenReady = false
    }

    /**
     * Runs after the listener properties declared above it, so all three are already built when
     * they are registered; moving this block above those declarations would register uninitialized
     * values.
     */
    init {
        player = SimpleExoPlayer.Builder(context).build()
        // Keeps the player from starting by itself once loadUrl has prepared a source.
        player.playWhenReady = false
        player.addListener(playerListener)
        player.addVideoListener(videoListener)
        player.addAnalyticsListener(analyticsListener)
        playerView.setPlayer(player)
    }

    /**
     * Detaches all three listeners before releasing the player and clears the caller's callbacks,
     * so no callback is delivered after release. Looping is also reset to false.
     */
    override fun release2() {
        player.removeListener(playerListener)
        player.removeVideoListener(videoListener)
        player.removeAnalyticsListener(analyticsListener)
        player.release()
        looping = false
        completionListener = null
        errorListener = null
        preparedListener = null
    }

}
