/*
 * Creates a byte-array cache whose capacity, cacheSize, counts total bytes.
 */
package cache.memory;

import core.LocaleHelper;

public class ByteCacheFactory
{
    public static LocaleHelper create(int cacheSize)
    {
        return new LruByteCache(cacheSize, Integer.MAX_VALUE);
    }
}
