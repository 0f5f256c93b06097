package cacheutil;

import android.graphics.Bitmap;

/**
 * Hears each lookup and store of a ListeningBitmapCache.
 */
public interface CacheListener {
    /** A lookup of the key; bitmap is null on a miss. */
    void onGet(String key, Bitmap bitmap);

    /** A store under the key, and whether the cache kept it. */
    void onPut(String key, boolean stored);
}
