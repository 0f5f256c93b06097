package app.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * Plays one voice clip at a time (an anchor's voice on a card or a profile) and reports its
 * progress: prepared, completed, stopped, or failed.
 */
public final class AudioPlayManager {

    /** Playback events of one clip; each receives the clip's uri. */
    public interface PlayCallback {
        default void onPlayPrepared(Uri uri) {
        }

        default void onPlayCompleted(Uri uri) {
        }

        default void onPlayStopped(Uri uri) {
        }

        default void onPlayError(Uri uri) {
        }
    }

    private static final AudioPlayManager INSTANCE = new AudioPlayManager();

    private MediaPlayer mediaPlayer;
    private PlayCallback callback;
    private Uri uri;

    private AudioPlayManager() {
    }

    public static AudioPlayManager getInstance() {
        return INSTANCE;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /** Stops any clip playing (reporting it stopped) and starts the given one. */
    public void play(Context context, Uri uri, PlayCallback callback) {
        stop();
        this.uri = uri;
        this.callback = callback;
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build());
        player.setOnPreparedListener(mp -> {
            if (mp != mediaPlayer) return;
            mp.start();
            if (callback != null) callback.onPlayPrepared(uri);
        });
        player.setOnCompletionListener(mp -> {
            if (mp != mediaPlayer) return;
            release();
            if (callback != null) callback.onPlayCompleted(uri);
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (mp == mediaPlayer) {
                release();
                if (callback != null) callback.onPlayError(uri);
            }
            return true;
        });
        try {
            player.setDataSource(context, uri);
            player.prepareAsync();
        } catch (Exception e) {
            release();
            if (callback != null) callback.onPlayError(uri);
        }
    }

    /** Stops the clip playing, if any, and reports it stopped. */
    public void stop() {
        if (mediaPlayer == null) return;
        PlayCallback stopped = callback;
        Uri stoppedUri = uri;
        release();
        if (stopped != null) stopped.onPlayStopped(stoppedUri);
    }

    /** Frees the player without reporting anything. */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        callback = null;
        uri = null;
    }
}
