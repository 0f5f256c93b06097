package core;

import android.graphics.Bitmap;

/**
 * A memory cache of bitmaps by key (LruBitmapCache, and ListeningBitmapCache around one).
 */
public interface AppUpdateManagerImpl {
    /** The bitmap kept under the key, or null. */
    Bitmap get(String key);

    /** Keeps the bitmap under the key; false when it was not kept. */
    boolean put(String key, Bitmap bitmap);
}
