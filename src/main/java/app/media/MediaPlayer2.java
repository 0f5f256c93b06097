/*
 * Declares a media playback contract: setting a source from a Context and Uri, preparing,
 * starting, pausing, stopping, reading position and duration, drawing video onto a Surface, and
 * releasing. Events reach callers through five nested listener interfaces, each receiving the
 * player.
 */
package app.media;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import java.io.IOException;

public interface MediaPlayer2 {
    void setOnErrorListener(OnErrorListener l);

    void release();

    void pause();

    void setOnInfoListener(OnInfoListener l);

    void setOnPreparedListener(OnPreparedListener l);

    boolean isPlaying();

    /**
     * IOException is the only checked exception here, so callers must catch or declare it.
     */
    void setDataSource(Context context, Uri uri)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    void prepare();

    void start();

    void setOnCompletionListener(OnCompletionListener l);

    void stop();

    int getCurrentPosition();

    int getDuration();

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l);

    void setSurface(Surface surface);

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(MediaPlayer2 mp, int width, int height);
    }

    interface OnPreparedListener {
        void onPrepared(MediaPlayer2 mp);
    }

    interface OnErrorListener {
        /**
         * The only listener method returning a value; the others return void.
         */
        boolean onError(MediaPlayer2 mp, int what, int extra);
    }

    interface OnInfoListener {
        void onInfo(MediaPlayer2 mp, int what, int extra);
    }

    interface OnCompletionListener {
        void onCompletion(MediaPlayer2 mp);
    }
}
