/*
 * Stores byte arrays in an Android LruCache and counts each entry by its array length.
 */
package cache.memory;

import androidx.annotation.Nullable;

import android.util.LruCache;
import core.LocaleHelper;

public class LruByteCache implements LocaleHelper
{
    public LruCache<String, byte[]> cache;

    public int maxSize;

    public LruByteCache(int cacheSize, int maxSize)
    {
        this.maxSize = maxSize;
        // With cacheSize 1024, a second 600-byte entry evicts the first, because 1200 would exceed
        // the budget.
        this.cache = new LruCache(cacheSize)
        {
            @Override
            public int sizeOf(Object key, Object value)
            {
                return entrySize((String) key, (byte[]) value);
            }

            public int entrySize(String key, byte[] value)
            {
                return value == null ? 0 : value.length;
            }
        };
    }

    @Override
    @Nullable
    public boolean put(String key, byte[] data)
    {
        // LruCache rejects null keys and values, so both are answered with false instead.
        if (key != null) {
            if (data == null) {
                return false;
            }

            this.cache.put(key, data);
            return true;
        }

        return false;
    }

    @Override
    @Nullable
    public byte[] get(String key)
    {
        return this.cache.get(key);
    }
}
