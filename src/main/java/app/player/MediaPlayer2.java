package app.player;

import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * A video player as ExoVideoView drives it (ExoMediaPlayer implements it over ExoPlayer), and the
 * events it reports: prepared, completed, and an error with its message.
 */
public interface MediaPlayer2 {

    long getCurrentPosition();

    void startPlayback();

    void resume();

    SimpleExoPlayer getPlayer();

    void setMuted(boolean muted);

    void pause();

    void release2();

    interface OnPreparedListener {
        void onPrepared(MediaPlayer2 mediaPlayer);
    }

    interface OnCompletionListener {
        void onCompletion(MediaPlayer2 mediaPlayer);
    }

    interface OnErrorListener {
        void onError(MediaPlayer2 mediaPlayer, String what);
    }
}
