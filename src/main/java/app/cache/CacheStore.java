/*
 * Saves and reads keyed cache blobs in one table of the cache database, using the shared helper
 * obtained at construction. put refuses keys matched by the static block list and stamps each row
 * with the current time. getByKey rebuilds an item from its row and deletes the row when the item
 * reports itself expired. The instance methods lock on the store, and because the lock is
 * reentrant, getByKey can call delete while holding it.
 */
package app.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quatalio.mars.data.local.cacher.CachedItem;

import java.util.ArrayList;
import java.util.List;

import app.util.IoUtils;

public class CacheStore {

    /**
     * Shared by every store; containsBlockedKey treats each entry as a substring matched in either
     * direction.
     */
    public static List<String> blockedKeys = new ArrayList<>();

    // 数据库帮助类
    public CacheDatabaseHelper dbHelper = null;

    // 数据库表
    public String tableName = null;

    /**
     * Requires CacheDatabaseHelper.init to have run first, because getInstance throws otherwise.
     */
    public CacheStore() {
        this.dbHelper = CacheDatabaseHelper.getInstance();
        this.tableName = "general_cache";
    }

    /**
     * 检查是否为阻隔的缓存条目
     *
     * @param key 转入的缓存键
     * @return 检查结果
     */
    public static boolean containsBlockedKey(String key) {
        for (int i = 0; i < blockedKeys.size(); i++) {
            String blockedKey = blockedKeys.get(i);
            // Matches when either string contains the other. For example, blocked "user" matches
            // key "user_42", and key "use" matches blocked "user".
            if (key.contains(blockedKey) || blockedKey.contains(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 存储缓存实体
     *
     * @param cachedItem 待存储的缓存实体
     * @return 存储操作结果
     */
    public synchronized boolean put(CachedItem cachedItem) {
        boolean success = false;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            if (containsBlockedKey(cachedItem.getKey())) {
                return false;
            }

            // insert returns the new row id, or -1 when it fails; a row with the same key is
            // replaced because of the table's conflict rule.
            long result = db.insert(tableName, null, buildContentValues(cachedItem));

            success = (result > 0) ? true : false;
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }

        return success;
    }

    /**
     * 删除键指定的缓存条目
     *
     * @param key 删除的缓存键
     * @return 删除操作结果
     */
    public synchronized boolean delete(String key) {
        boolean success = false;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // The key is bound as a query argument; a result of 0 means no row had that key.
            int result = db.delete(tableName, "key = ? ", new String[]{key});
            success = (result > 0) ? true : false;
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }

        return success;
    }

    /**
     * 根据key读取存储的缓存实体
     *
     * @param key 缓存key
     * @return 获取的缓存实体或null
     */
    public synchronized CachedItem getByKey(String key) {
        Cursor cursor  = null;
        CachedItem cachedItem = null;

        try {
            cursor = dbHelper.getWritableDatabase().rawQuery("SELECT * FROM " + tableName + " WHERE key = ? ", new String[]{key});
            if (cursor.moveToFirst()) {
                cachedItem = new CachedItem(cursor);
            }

            // Expired items are removed from the table as soon as a read finds them, and the
            // caller gets null, as if the key were absent.
            if (cachedItem != null && cachedItem.isExpired()) {
                delete(key);
                cachedItem = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed even when the query or the CachedItem constructor throws.
            IoUtils.closeQuietly(cursor);
        }


        return cachedItem;
    }

    /**
     * 生成ContentValues对象
     *
     * @param cachedItem 缓存实体
     * @return ContentValues对象
     */
    public final ContentValues buildContentValues(CachedItem cachedItem) {
        ContentValues values = new ContentValues();
        values.put("key", cachedItem.getKey());
        values.put("blob", cachedItem.getBlob());
        values.put("valid_duration", cachedItem.getValidDuration());
        // The creation time is always the moment of writing, not a value taken from the item.
        values.put("create_timestamp", System.currentTimeMillis());

        return values;
    }
}
