/*
 * Supplies Room with the concrete database behind UserDatabase. createOpenHelper wraps a
 * RoomOpenHelper delegate that creates, drops and validates the three tables and records the
 * schema identity hash. Room calls it while the database is being built. The invalidation tracker
 * watches the same three tables so observers learn of writes. The hash written into
 * room_master_table must equal the hash passed to RoomOpenHelper, and the columns in the CREATE
 * statements must equal those listed in onValidateSchema, or opening the file fails.
 */
package com.quatalio.mars.data.local.db;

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
import app.database.BlockUserDao;
import app.database.BlockUserDaoImpl;
import app.database.OfficialMsgDao;
import app.database.OfficialMsgDaoImpl;
import app.database.OrderDao;
import app.database.OrderDaoImpl;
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
public final class UserDatabase_Impl extends UserDatabase {
  // Volatile so that a DAO written under the lock in an accessor is seen by the unlocked null
  // check on other threads.
  private volatile OrderDao _orderDao;

  private volatile BlockUserDao _blockUserDao;

  private volatile OfficialMsgDao _officialMsgDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate's version 1 must equal the @Database version. On a new file RoomOpenHelper
    // calls createAllTables. On open it compares the stored identity hash with the hashes given
    // below and runs migrations, or dropAllTables, when the versions differ.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The table name order is an SQL keyword, so it stays backquoted in every statement here.
        // order_id is the only key column and cannot be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `order` (`order_id` TEXT NOT NULL, `uid` TEXT, `channel_name` TEXT, `product_id` TEXT, `product_type` TEXT, `price` TEXT, `currency` TEXT, `region` TEXT, `create_timestamp` INTEGER NOT NULL, `last_modify_timestamp` INTEGER NOT NULL, `type` TEXT, `status` INTEGER NOT NULL, `tracked` INTEGER NOT NULL, `check_count` INTEGER NOT NULL, PRIMARY KEY(`order_id`))");
        // user_id is a nullable TEXT primary key; SQLite allows NULL in a non-integer key, and
        // onValidateSchema expects it not-null false.
        db.execSQL("CREATE TABLE IF NOT EXISTS `block_user` (`user_id` TEXT, `reported` INTEGER NOT NULL, PRIMARY KEY(`user_id`))");
        // SQLite assigns id on insert, so rows never supply it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `official_msg` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `msg_id` TEXT, `success` INTEGER NOT NULL)");
        // Holds the schema identity hash in a single fixed row; INSERT OR REPLACE keeps it at one
        // row when the tables are recreated.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3c1f7a2e9b4d6c8a0e5f1b7d2a9c4e63')");
      }

      // Runs on a destructive migration, after which RoomOpenHelper recreates the tables.
      // room_master_table is left in place and its row is overwritten by createAllTables.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `order`");
        db.execSQL("DROP TABLE IF EXISTS `block_user`");
        db.execSQL("DROP TABLE IF EXISTS `official_msg`");
        // mCallbacks is read into a local variable; it is null when the builder registered no
        // callbacks, hence the check.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Called once, right after createAllTables on a new file, so registered callbacks can seed
      // data.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // mDatabase and the invalidation tracker are set before user callbacks run, so any query or
      // write in onOpen already goes through the tracked connection.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Removes Room's FTS sync triggers before migrations run.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Each table read from the file is compared with the expected column set. The first mismatch
      // returns failure with both descriptions, and RoomOpenHelper turns that into an exception.
      // Column arguments are name, affinity, notNull, primary-key position (1 for the first key
      // column, 0 for none) and default value.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // The capacity 14 is the column count of the order table.
        final HashMap<String, TableInfo.Column> _columnsOrder = new HashMap<String, TableInfo.Column>(14);
        _columnsOrder.put("order_id", new TableInfo.Column("order_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("channel_name", new TableInfo.Column("channel_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("product_id", new TableInfo.Column("product_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("product_type", new TableInfo.Column("product_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("region", new TableInfo.Column("region", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("create_timestamp", new TableInfo.Column("create_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("last_modify_timestamp", new TableInfo.Column("last_modify_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("tracked", new TableInfo.Column("tracked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("check_count", new TableInfo.Column("check_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected table has no foreign keys and no indices.
        final TableInfo _infoOrder = new TableInfo("order", _columnsOrder, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        // Reads the table's actual columns, keys and indices from the open file.
        final TableInfo _existingOrder = TableInfo.read(db, "order");
        if (!_infoOrder.equals(_existingOrder)) {
          return new RoomOpenHelper.ValidationResult(false, "order(app.database.Order).\n"
                  + " Expected:\n" + _infoOrder + "\n"
                  + " Found:\n" + _existingOrder);
        }
        // user_id is primary-key position 1 yet notNull false, matching the nullable key created
        // above.
        final HashMap<String, TableInfo.Column> _columnsBlockUser = new HashMap<String, TableInfo.Column>(2);
        _columnsBlockUser.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlockUser.put("reported", new TableInfo.Column("reported", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoBlockUser = new TableInfo("block_user", _columnsBlockUser, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingBlockUser = TableInfo.read(db, "block_user");
        if (!_infoBlockUser.equals(_existingBlockUser)) {
          return new RoomOpenHelper.ValidationResult(false, "block_user(app.database.BlockUser).\n"
                  + " Expected:\n" + _infoBlockUser + "\n"
                  + " Found:\n" + _existingBlockUser);
        }
        final HashMap<String, TableInfo.Column> _columnsOfficialMsg = new HashMap<String, TableInfo.Column>(3);
        // id is the autoincrement key, so it is notNull true.
        _columnsOfficialMsg.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfficialMsg.put("msg_id", new TableInfo.Column("msg_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfficialMsg.put("success", new TableInfo.Column("success", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoOfficialMsg = new TableInfo("official_msg", _columnsOfficialMsg, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingOfficialMsg = TableInfo.read(db, "official_msg");
        if (!_infoOfficialMsg.equals(_existingOfficialMsg)) {
          return new RoomOpenHelper.ValidationResult(false, "official_msg(app.database.OfficialMsg).\n"
                  + " Expected:\n" + _infoOfficialMsg + "\n"
                  + " Found:\n" + _existingOfficialMsg);
        }
        // All three tables matched, so opening proceeds.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3c1f7a2e9b4d6c8a0e5f1b7d2a9c4e63", "8d2e6a1f4c9b7e3d0a5c2f8b1e6d9a47");
    // The helper uses the database name from Room's configuration and routes every lifecycle event
    // to the RoomOpenHelper built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // No FTS shadow tables and no views are declared, so only the three table names are tracked;
  // they must match the names created above.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "order","block_user","official_msg");
  }

  // Deletes every row of the three tables in one transaction and then compacts the file.
  // assertNotMainThread throws if called on the main thread, unless the builder allowed
  // main-thread queries.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `order`");
      _db.execSQL("DELETE FROM `block_user`");
      _db.execSQL("DELETE FROM `official_msg`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a DELETE throws; without setTransactionSuccessful the transaction is rolled
      // back.
      super.endTransaction();
      // A full WAL checkpoint moves logged pages into the main file before VACUUM. The returned
      // cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the type-converter classes its implementation reports needing; Room
  // checks these against the converters given to the builder.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(OrderDao.class, OrderDaoImpl.emptyClassList());
    _typeConvertersMap.put(BlockUserDao.class, BlockUserDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(OfficialMsgDao.class, OfficialMsgDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs exist, so the set is empty.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // The list is empty because version 1 has nothing to migrate from.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked creation: the fast path skips the lock once the DAO exists. The second null
  // check under the lock makes threads racing the first call share one instance.
  @Override
  public OrderDao createOrderDao() {
    if (_orderDao != null) {
      return _orderDao;
    } else {
      synchronized(this) {
        if(_orderDao == null) {
          _orderDao = new OrderDaoImpl(this);
        }
        return _orderDao;
      }
    }
  }

  // Same lazy single-instance pattern as createOrderDao.
  @Override
  public BlockUserDao createBlockUserDao() {
    if (_blockUserDao != null) {
      return _blockUserDao;
    } else {
      synchronized(this) {
        if(_blockUserDao == null) {
          _blockUserDao = new BlockUserDaoImpl(this);
        }
        return _blockUserDao;
      }
    }
  }

  // Same lazy single-instance pattern as createOrderDao.
  @Override
  public OfficialMsgDao createOfficialMsgDao() {
    if (_officialMsgDao != null) {
      return _officialMsgDao;
    } else {
      synchronized(this) {
        if(_officialMsgDao == null) {
          _officialMsgDao = new OfficialMsgDaoImpl(this);
        }
        return _officialMsgDao;
      }
    }
  }
}
