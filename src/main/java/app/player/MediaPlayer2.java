package app.player;

import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * A video player over ExoPlayer (new interface): ExoMediaPlayer implements it, and the video views
 * take its prepared, completion and error listeners.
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
        void onError(MediaPlayer2 mediaPlayer, String msg);
    }
}
