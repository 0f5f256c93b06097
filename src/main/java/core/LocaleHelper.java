package core;

/**
 * A memory cache of byte arrays by key (LruByteCache).
 */
public interface LocaleHelper {
    /** Keeps the data under the key; false when it was not kept. */
    boolean put(String key, byte[] data);

    /** The data kept under the key, or null. */
    byte[] get(String key);
}
