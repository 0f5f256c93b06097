package com.quatalio.mars.data.local.cacher;

import android.database.Cursor;

/**
 * One row of the general_cache table kept by app.cache.CacheStore: a key, its bytes, when it was
 * written and how long it stays valid (milliseconds; 0 or less never expires).
 */
public class CachedItem {

    private final String key;

    private final byte[] blob;

    private final long createTimestamp;

    private final long validDuration;

    public CachedItem(String key, byte[] blob, long validDuration) {
        this.key = key;
        this.blob = blob;
        this.validDuration = validDuration;
        this.createTimestamp = System.currentTimeMillis();
    }

    public CachedItem(Cursor cursor) {
        this.key = cursor.getString(cursor.getColumnIndexOrThrow("key"));
        this.blob = cursor.getBlob(cursor.getColumnIndexOrThrow("blob"));
        this.createTimestamp = cursor.getLong(cursor.getColumnIndexOrThrow("create_timestamp"));
        this.validDuration = cursor.getLong(cursor.getColumnIndexOrThrow("valid_duration"));
    }

    public String getKey() {
        return key;
    }

    public byte[] getBlob() {
        return blob;
    }

    public long getValidDuration() {
        return validDuration;
    }

    public boolean isExpired() {
        return validDuration > 0 && System.currentTimeMillis() - createTimestamp > validDuration;
    }
}
