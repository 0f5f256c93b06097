/*
 * Stores bitmaps in an Android LruCache that measures each entry by its byte size. Because of
 * that, cacheSize is a memory budget and not an entry count.
 */
package cache.memory;

import android.graphics.Bitmap;
import android.os.Build;

import androidx.annotation.Nullable;

import android.util.LruCache;
import core.AppUpdateManagerImpl;

public class LruBitmapCache implements AppUpdateManagerImpl
{
    public LruCache<String, Bitmap> cache;

    public int maxSize;

    public LruBitmapCache(int cacheSize, int maxSize)
    {
        this.maxSize = maxSize;
        // LruCache evicts least recently used entries once the summed sizeOf values exceed
        // cacheSize.
        this.cache = new LruCache(cacheSize)
        {
            @Override
            public int sizeOf(Object key, Object value)
            {
                return entrySize((String) key, (Bitmap) value);
            }

            public int entrySize(String key, Bitmap value)
            {
                return value == null ? 0 : getBitmapSize(value);
            }
        };
    }

    /**
     * A 100x100 ARGB_8888 bitmap counts as 40,000 bytes on every branch. From KitKat on, the
     * allocation count can be larger than the pixel data when a bitmap reuses a bigger buffer.
     */
    public static int getBitmapSize(Bitmap bitmap)
    {
        if (bitmap == null) {
            return 0;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return bitmap.getAllocationByteCount();
        } else {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1 ? bitmap.getByteCount() : bitmap.getRowBytes() * bitmap.getHeight();
        }
    }

    @Override
    @Nullable
    public Bitmap get(String key)
    {
        return this.cache.get(key);
    }

    @Override
    @Nullable
    public boolean put(String key, Bitmap bitmap)
    {
        // LruCache throws on a null key or value, so nulls return false without touching the
        // cache.
        if (key != null) {
            if (bitmap == null) {
                return false;
            }

            this.cache.put(key, bitmap);
            return true;
        }

        return false;
    }
}
