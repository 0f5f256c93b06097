/*
 * Plays one sound Uri at a time through a single MediaPlayer behind a shared instance. play stops
 * and releases whatever is playing, then prepares the new source asynchronously. The one
 * PlayerListener starts playback once it is prepared, and the PlayCallback set for the current Uri
 * hears prepared, completed and stopped events.
 */
package app.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

public class SoundPlayer {

    public static SoundPlayer instance;
    public static SoundPlayer getInstance() {
        if (instance == null) {
            synchronized (SoundPlayer.class) {
                if (instance == null) {
                    instance = new SoundPlayer();
                }
            }
        }
        return instance;
    }

    public Uri currentUri;

    public PlayerListener listener = new PlayerListener();
    public PlayCallback callback;

    private static final int IDLE = 0; //<Idle>
    private static final int PREPARED = 4;
    private static final int STARTED = 5;//STARTED
    private static final int COMPLETED = 8;
    private static final int FATAL_ERROR = 10;
    public int state = IDLE;
    public MediaPlayer mediaPlayer;

    public boolean isPlaying() {
        if(mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        }
        return false;
    }

    public void play(Context context, final Uri uri, PlayCallback callback) {
        // The previous caller is told its sound stopped before its player and callback are
        // replaced.
        if (this.callback != null && currentUri != null) {
            this.callback.onPlayStopped(currentUri);
        }

        //先停掉之前播放的
        releasePlayer();

        // Callback and Uri are set before preparing so that listener events report the new sound.
        this.callback = callback;
        this.currentUri = uri;

        try {
            mediaPlayer = new MediaPlayer();

            mediaPlayer.setDataSource(context, uri);

            // 只播放一遍
            mediaPlayer.setLooping(false);

            mediaPlayer.setOnCompletionListener(listener);
            mediaPlayer.setOnErrorListener(listener);
            mediaPlayer.setOnBufferingUpdateListener(listener);

            // 准备好了
            mediaPlayer.setOnPreparedListener(listener);

            //异步准备
            mediaPlayer.prepareAsync();

        } catch (Exception e) {
            // On a setup failure the half-built player is released and the new caller gets
            // onPlayStopped; the callback field stays set.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }

            mediaPlayer = null;
            if (callback != null) {
                callback.onPlayStopped(uri);
            }
            currentUri = null;
        }
    }

    public final void clearReferences() {
        currentUri = null;
        callback = null;
    }

    public final void releasePlayer() {
        try {
            if (mediaPlayer != null) {
                // Listeners are detached first so that stopping and releasing fire no callbacks
                // into the next playback.
                mediaPlayer.setOnCompletionListener(null);
                mediaPlayer.setOnErrorListener(null);
                mediaPlayer.setOnBufferingUpdateListener(null);
                mediaPlayer.setOnPreparedListener(null);

                // stop can throw when the player was never prepared; the catch below swallows
                // that.
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception ignored) {}
    }

    public void stop() {
        if (callback != null && currentUri != null) {
            callback.onPlayStopped(currentUri);
        }
        // Unlike release, stop tells the current callback before clearing it.
        release();
    }

    public void release() {
        releasePlayer();
        clearReferences();
    }

    public class PlayerListener implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener
            , MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnPreparedListener {

        @Override
        public void onPrepared(MediaPlayer mp) {
            state = PREPARED;
            // The player may have been released before preparation finished, in which case nothing
            // is started.
            if (mediaPlayer == null)
                return;

            if (callback != null) {
                callback.onPlayPrepared(currentUri);
            }
            mediaPlayer.start();
            state = STARTED;
        }

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            state = FATAL_ERROR;
            if (callback != null) {
                callback.onPlayStopped(currentUri);
            }
            // Returning true marks the error handled, so MediaPlayer does not also call
            // onCompletion.
            return true;
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            state = COMPLETED;
            if (callback != null) {
                callback.onPlayCompleted(currentUri);
            }
        }
    }

    /**
     * Events carry the Uri they concern. onPlayStopped covers replacement, stop, setup failure and
     * playback error.
     */
    public interface PlayCallback {
        void onPlayCompleted(Uri uri);
        void onPlayPrepared(Uri uri);
        void onPlayStopped(Uri uri);
    }
}
