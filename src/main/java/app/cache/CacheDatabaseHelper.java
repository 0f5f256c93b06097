/*
 * Provides one shared SQLite helper for the cache database. The database holds two tables with the
 * same columns, and each row is identified by a unique text key. init must run before getInstance,
 * which throws otherwise. A schema version change drops both tables and recreates them, so no
 * cached rows survive it.
 */
package app.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CacheDatabaseHelper extends SQLiteOpenHelper {

    public static CacheDatabaseHelper instance;

    /**
     * Calling init again replaces the shared instance with a fresh helper for the given context.
     */
    public static synchronized void init(Context context) {
        instance = new CacheDatabaseHelper(context);
    }

    public static synchronized CacheDatabaseHelper getInstance() {
        if (instance == null) {
            throw new NullPointerException("CacherDatabaseHelper should be init before use");
        }
        return instance;
    }

    public CacheDatabaseHelper(Context context) {
        // Opens the file "cache.db" at schema version 1; on an existing database, a higher number
        // here leads to onUpgrade.
        super(context, "cache.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // With ON CONFLICT REPLACE, inserting a key that already exists deletes the old row and
        // stores the new one, so each key has at most one row.
        db.execSQL("CREATE TABLE general_cache (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "key TEXT NOT NULL," +
                "blob BLOB NOT NULL," +
                "create_timestamp INTEGER NOT NULL," +
                "valid_duration INTEGER NOT NULL," +
                "UNIQUE (key) ON CONFLICT REPLACE)");

        db.execSQL("CREATE TABLE elite_cache (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "key TEXT NOT NULL," +
                "blob BLOB NOT NULL," +
                "create_timestamp INTEGER NOT NULL," +
                "valid_duration INTEGER NOT NULL," +
                "UNIQUE (key) ON CONFLICT REPLACE)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS general_cache");
        db.execSQL("DROP TABLE IF EXISTS elite_cache");
        onCreate(db);
    }
}
