package cache;

import com.quatalio.mars.data.local.cacher.CachedItem;

import app.cache.CacheStore;

/**
 * Persistent byte values by key, kept in the app's cache database (app.cache.CacheStore) so they
 * outlive the process. CacheDatabaseHelper.init must have run (EkkoApplication does it).
 */
public final class KeyValueCache {

    private static volatile KeyValueCache instance;

    private final CacheStore store = new CacheStore();

    private KeyValueCache() {
    }

    public static KeyValueCache getInstance() {
        if (instance == null) {
            synchronized (KeyValueCache.class) {
                if (instance == null) {
                    instance = new KeyValueCache();
                }
            }
        }
        return instance;
    }

    /**
     * Stores the bytes under the key, never expiring; null bytes remove the key.
     *
     * @return whether the value was written
     */
    public boolean put(String key, byte[] bytes) {
        if (key == null) {
            return false;
        }
        if (bytes == null) {
            store.delete(key);
            return false;
        }
        return store.put(new CachedItem(key, bytes, 0));
    }

    public boolean putBytes(String key, byte[] bytes) {
        return put(key, bytes);
    }

    /**
     * @return the stored bytes, or null when the key is unknown or expired
     */
    public byte[] getBytes(String key) {
        if (key == null) {
            return null;
        }
        CachedItem item = store.getByKey(key);
        return item == null || item.isExpired() ? null : item.getBlob();
    }

    public boolean remove(String key) {
        return key != null && store.delete(key);
    }
}
