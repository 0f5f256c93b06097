/*
 * Stand-in for Play Core's in-app update client (the Play Store's update service can't be had here): the registry of install state listeners. No install runs here, so it holds none.
 */
package app.update;

import android.content.Context;

public final class AssetPackHelper {
    public final Context context;

    public AssetPackHelper(Context context) {
        this.context = context;
    }
}
