/*
 * Supplies Room with the concrete AppDatabase. It opens SQLite through the configured helper
 * factory and creates the four tables plus Room's master table on first open. It checks those
 * tables against the expected columns and builds each DAO once, on first request. The table names,
 * CREATE statements and validation maps describe one schema and must change together, or opening
 * fails. The invalidation tracker watches the same four tables, which is how observers such as
 * QueryPagingSource's learn of writes.
 */
package com.live.message.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.live.message.db.dao.ConversationDao;
import com.live.message.db.dao.ConversationDao_Impl;
import com.live.message.db.dao.OfflineDao;
import com.live.message.db.dao.OfflineDao_Impl;
import com.live.message.db.dao.TranslateMsgDao;
import com.live.message.db.dao.TranslateMsgDao_Impl;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Written by hand in the form Room's annotation processor generates (the build runs no annotation
 * processor); Room.databaseBuilder loads it by name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO is built lazily on first request; volatile makes a field set under the lock visible
  // to readers that skip the lock.
  private volatile ConversationDao _conversationDao;

  private volatile OfflineDao _offlineDao;

  private volatile TranslateMsgDao _translateMsgDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate version 1 matches @Database version 1. When the stored version differs, Room with
    // destructive fallback calls dropAllTables and then createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Across the four tables, draftText and selfSignature are the only columns that allow
        // NULL; each table has a single-column TEXT primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tb_conversation` (`id` TEXT NOT NULL, `nickname` TEXT NOT NULL, `lastMsgContent` TEXT NOT NULL, `userID` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `avatar` TEXT NOT NULL, `unreadCount` INTEGER NOT NULL, `isPinned` INTEGER NOT NULL, `draftText` TEXT, `selfSignature` TEXT, `state` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tb_offline_asread` (`userId` TEXT NOT NULL, `unreadCount` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tb_offline_isPinned` (`conversationID` TEXT NOT NULL, `isPinned` INTEGER NOT NULL, PRIMARY KEY(`conversationID`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tb_translate_msg` (`msgID` TEXT NOT NULL, `userID` TEXT NOT NULL, `targetText` TEXT NOT NULL, `sourceText` TEXT NOT NULL, `source` TEXT NOT NULL, `target` TEXT NOT NULL, PRIMARY KEY(`msgID`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash that Room compares on open with the first hash passed to
        // RoomOpenHelper; the two strings must stay equal, or opening throws.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6a0d2f6c1e4b8a3f9d7c5b2e0a1f3c4d')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs on destructive migration; afterwards the builder's callbacks are told through
        // onDestructiveMigration.
        db.execSQL("DROP TABLE IF EXISTS `tb_conversation`");
        db.execSQL("DROP TABLE IF EXISTS `tb_offline_asread`");
        db.execSQL("DROP TABLE IF EXISTS `tb_offline_isPinned`");
        db.execSQL("DROP TABLE IF EXISTS `tb_translate_msg`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Calls the builder's callbacks, if any were registered, once the tables exist.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The open database is stored and the invalidation tracker set up on it before the
        // builder's callbacks run, so the tracker is ready if a callback writes.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes full-text-search sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Each map's capacity equals its column count. The Column arguments are name, SQL type,
        // NOT NULL, primary-key position (1 for the key, 0 otherwise), default value (none) and
        // origin.
        final HashMap<String, TableInfo.Column> _columnsTbConversation = new HashMap<String, TableInfo.Column>(11);
        _columnsTbConversation.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbConversation.put("nickname", new TableInfo.Column("nickname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbConversation.put("lastMsgContent", new TableInfo.Column("lastMsgContent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbConversation.put("userID", new TableInfo.Column("userID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbConversation.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbConversation.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbConversation.put("unreadCount", new TableInfo.Column("unreadCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbConversation.put("isPinned", new TableInfo.Column("isPinned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Nullable here to match the CREATE statement; a mismatch in NOT NULL alone fails
        // validation.
        _columnsTbConversation.put("draftText", new TableInfo.Column("draftText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbConversation.put("selfSignature", new TableInfo.Column("selfSignature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbConversation.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // TableInfo equality also covers foreign keys and indices, and none are expected here.
        final TableInfo _infoTbConversation = new TableInfo("tb_conversation", _columnsTbConversation, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        // Reads the table's actual columns, keys and indices from the open database.
        final TableInfo _existingTbConversation = TableInfo.read(db, "tb_conversation");
        // The first mismatching table stops the check and returns a result holding both
        // descriptions; Room turns an invalid result into an exception.
        if (!_infoTbConversation.equals(_existingTbConversation)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_conversation(com.live.message.db.entity.ConversationModel).\n"
                  + " Expected:\n" + _infoTbConversation + "\n"
                  + " Found:\n" + _existingTbConversation);
        }
        final HashMap<String, TableInfo.Column> _columnsTbOfflineAsread = new HashMap<String, TableInfo.Column>(2);
        _columnsTbOfflineAsread.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbOfflineAsread.put("unreadCount", new TableInfo.Column("unreadCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoTbOfflineAsread = new TableInfo("tb_offline_asread", _columnsTbOfflineAsread, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingTbOfflineAsread = TableInfo.read(db, "tb_offline_asread");
        if (!_infoTbOfflineAsread.equals(_existingTbOfflineAsread)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_offline_asread(com.live.message.db.entity.OfflineAsReadModel).\n"
                  + " Expected:\n" + _infoTbOfflineAsread + "\n"
                  + " Found:\n" + _existingTbOfflineAsread);
        }
        final HashMap<String, TableInfo.Column> _columnsTbOfflineIsPinned = new HashMap<String, TableInfo.Column>(2);
        _columnsTbOfflineIsPinned.put("conversationID", new TableInfo.Column("conversationID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbOfflineIsPinned.put("isPinned", new TableInfo.Column("isPinned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoTbOfflineIsPinned = new TableInfo("tb_offline_isPinned", _columnsTbOfflineIsPinned, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingTbOfflineIsPinned = TableInfo.read(db, "tb_offline_isPinned");
        if (!_infoTbOfflineIsPinned.equals(_existingTbOfflineIsPinned)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_offline_isPinned(com.live.message.db.entity.OfflineIsPinnedModel).\n"
                  + " Expected:\n" + _infoTbOfflineIsPinned + "\n"
                  + " Found:\n" + _existingTbOfflineIsPinned);
        }
        final HashMap<String, TableInfo.Column> _columnsTbTranslateMsg = new HashMap<String, TableInfo.Column>(6);
        _columnsTbTranslateMsg.put("msgID", new TableInfo.Column("msgID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTranslateMsg.put("userID", new TableInfo.Column("userID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTranslateMsg.put("targetText", new TableInfo.Column("targetText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTranslateMsg.put("sourceText", new TableInfo.Column("sourceText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTranslateMsg.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTranslateMsg.put("target", new TableInfo.Column("target", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoTbTranslateMsg = new TableInfo("tb_translate_msg", _columnsTbTranslateMsg, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingTbTranslateMsg = TableInfo.read(db, "tb_translate_msg");
        if (!_infoTbTranslateMsg.equals(_existingTbTranslateMsg)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_translate_msg(com.live.message.db.entity.TranslateMsgModel).\n"
                  + " Expected:\n" + _infoTbTranslateMsg + "\n"
                  + " Found:\n" + _existingTbTranslateMsg);
        }
        // Reached only when all four tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6a0d2f6c1e4b8a3f9d7c5b2e0a1f3c4d", "e2b7c1d94f0a6b3e8c5d2a7f1b9e4c06");
    // The helper gets the context and file name from Room's configuration and this callback for
    // create, upgrade and open events.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The helper is built by the factory in Room's configuration, which defaults to the framework
    // SQLite helper.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers may name only these four tables; Room rejects an unknown table name when the
    // observer is added. No shadow or view tables exist.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tb_conversation", "tb_offline_asread", "tb_offline_isPinned", "tb_translate_msg");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because the builder in AppDatabase does not allow main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // One transaction empties all four tables or none of them.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tb_conversation`");
      _db.execSQL("DELETE FROM `tb_offline_asread`");
      _db.execSQL("DELETE FROM `tb_offline_isPinned`");
      _db.execSQL("DELETE FROM `tb_translate_msg`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, even after a failed delete; the checkpoint moves the write-ahead log into
      // the main file so VACUUM can shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller already holds an
      // outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO reports the type converters it needs, and Room checks that they were supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ConversationDao.class, ConversationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OfflineDao.class, OfflineDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TranslateMsgDao.class, TranslateMsgDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are needed.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations exist, so a version change relies on the destructive fallback set in
    // AppDatabase.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public ConversationDao conversationDao() {
    // Double-checked creation: the fast path skips the lock once the DAO exists, and the check
    // under the lock stops two threads from each building one.
    if (_conversationDao != null) {
      return _conversationDao;
    } else {
      synchronized(this) {
        if(_conversationDao == null) {
          _conversationDao = new ConversationDao_Impl(this);
        }
        return _conversationDao;
      }
    }
  }

  @Override
  public OfflineDao offlineDao() {
    if (_offlineDao != null) {
      return _offlineDao;
    } else {
      synchronized(this) {
        if(_offlineDao == null) {
          _offlineDao = new OfflineDao_Impl(this);
        }
        return _offlineDao;
      }
    }
  }

  @Override
  public TranslateMsgDao translateMsgDao() {
    if (_translateMsgDao != null) {
      return _translateMsgDao;
    } else {
      synchronized(this) {
        if(_translateMsgDao == null) {
          _translateMsgDao = new TranslateMsgDao_Impl(this);
        }
        return _translateMsgDao;
      }
    }
  }
}
