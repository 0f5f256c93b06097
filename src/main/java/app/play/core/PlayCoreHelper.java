package app.play.core;

import android.content.Context;

/**
 * Holds the application context for the Play Core components that are built with it.
 */
public final class PlayCoreHelper {
    public final Context context;

    public PlayCoreHelper(Context context) {
        this.context = context;
    }
}
