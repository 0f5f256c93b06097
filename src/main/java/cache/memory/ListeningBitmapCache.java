/*
 * Wraps another bitmap cache and tells an optional CacheListener about each get and put. It does
 * not change what the wrapped cache stores or returns.
 */
package cache.memory;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import cacheutil.CacheListener;
import core.AppUpdateManagerImpl;

public class ListeningBitmapCache implements AppUpdateManagerImpl
{
    public final AppUpdateManagerImpl delegate;
    public final CacheListener listener;

    /**
     * Without a listener, this wrapper only passes calls through.
     */
    public ListeningBitmapCache(AppUpdateManagerImpl delegate)
    {
        this(delegate, null);
    }

    public ListeningBitmapCache(AppUpdateManagerImpl delegate, CacheListener listener)
    {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    @Nullable
    public Bitmap get(String key)
    {
        // The delegate's result may be null on a miss, and the listener receives it unchanged.
        Bitmap bitmap = this.delegate.get(key);
        if (this.listener != null) {
            this.listener.onGet(key, bitmap);
        }

        return bitmap;
    }

    @Override
    @Nullable
    public boolean put(String key, Bitmap bitmap)
    {
        // The listener is told whether the delegate accepted the entry, not what the bitmap was.
        boolean stored = this.delegate.put(key, bitmap);
        if (this.listener != null) {
            this.listener.onPut(key, stored);
        }

        return stored;
    }
}
