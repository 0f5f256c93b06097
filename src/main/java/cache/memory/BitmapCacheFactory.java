package cache.memory;

import core.AppUpdateManagerImpl;

public class BitmapCacheFactory
{
    /**
     * Wraps an LRU cache with no listener. The maxSize passed is Integer.MAX_VALUE.
     */
    public static AppUpdateManagerImpl create(int cacheSize)
    {
        return new ListeningBitmapCache(new LruBitmapCache(cacheSize, Integer.MAX_VALUE));
    }

    public static AppUpdateManagerImpl wrap(AppUpdateManagerImpl cache)
    {
        return new ListeningBitmapCache(cache);
    }
}
