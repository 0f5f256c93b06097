/*
 * Implements OfflineDao over a RoomDatabase: one insertion adapter writes tb_offline_asread, and
 * four shared statements hold the fixed DELETE SQL, all built in the constructor and compiled on
 * first use. Each write runs in its own transaction and returns its shared statement in a finally
 * block, so a failed delete rolls back and the statement stays reusable. The two reads run once on
 * the calling thread, map every row into a model, and always close the cursor and release the
 * query statement.
 */
package com.live.message.db.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.live.message.db.entity.OfflineAsReadModel;
import com.live.message.db.entity.OfflineIsPinnedModel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Written by hand in the form Room's annotation processor generates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OfflineDao_Impl implements OfflineDao {
  private final RoomDatabase __db;

  // INSERT OR REPLACE: a row that conflicts with an existing one replaces it whole, unreadCount
  // included.
  private final EntityInsertionAdapter<OfflineAsReadModel> __insertionAdapterOfOfflineAsReadModel;

  // Each shared statement is acquired, bound and executed by one method below and released in that
  // method's finally block, so it can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOfflineAsRead;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOfflineIsPinned;

  private final SharedSQLiteStatement __preparedStmtOfClearOfflineAsRead;

  private final SharedSQLiteStatement __preparedStmtOfClearOfflineIsPinned;

  public OfflineDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOfflineAsReadModel = new EntityInsertionAdapter<OfflineAsReadModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `tb_offline_asread` (`userId`,`unreadCount`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final OfflineAsReadModel entity) {
        statement.bindString(1, entity.getUserId());
        statement.bindLong(2, entity.getUnreadCount());
      }
    };
    this.__preparedStmtOfDeleteOfflineAsRead = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM tb_offline_asread WHERE userId = ?";
      }
    };
    this.__preparedStmtOfDeleteOfflineIsPinned = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM tb_offline_isPinned WHERE conversationID = ?";
      }
    };
    this.__preparedStmtOfClearOfflineAsRead = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM tb_offline_asread";
      }
    };
    this.__preparedStmtOfClearOfflineIsPinned = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM tb_offline_isPinned";
      }
    };
  }

  // The single-row insert is wrapped in a transaction so it commits or rolls back as one step;
  // endTransaction without setTransactionSuccessful discards it.
  @Override
  public void insertOfflineAsRead(final OfflineAsReadModel model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOfflineAsReadModel.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // userId is bound before the transaction opens. The statement is released in the outer finally
  // whether or not the delete throws, and deleting a userId with no row changes nothing.
  @Override
  public void deleteOfflineAsRead(final String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOfflineAsRead.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, userId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteOfflineAsRead.release(_stmt);
    }
  }

  // Follows the same pattern as deleteOfflineAsRead, keyed by conversationID in
  // tb_offline_isPinned.
  @Override
  public void deleteOfflineIsPinned(final String conversationID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOfflineIsPinned.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, conversationID);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteOfflineIsPinned.release(_stmt);
    }
  }

  // Empties the whole read-mark table in one statement; clearOfflineIsPinned does the same for the
  // pin table.
  @Override
  public void clearOfflineAsRead() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearOfflineAsRead.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearOfflineAsRead.release(_stmt);
    }
  }

  @Override
  public void clearOfflineIsPinned() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearOfflineIsPinned.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearOfflineIsPinned.release(_stmt);
    }
  }

  // Column indexes are looked up by name once before the loop, so a missing column throws before
  // any row is read; an empty table returns an empty list.
  @Override
  public List<OfflineAsReadModel> queryOfflineAsRead() {
    final String _sql = "SELECT * FROM tb_offline_asread";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final List<OfflineAsReadModel> _result = new ArrayList<OfflineAsReadModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final int _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
        _result.add(new OfflineAsReadModel(_tmpUserId, _tmpUnreadCount));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OfflineIsPinnedModel> queryOfflineIsPinned() {
    final String _sql = "SELECT * FROM tb_offline_isPinned";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfConversationID = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationID");
      final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "isPinned");
      final List<OfflineIsPinnedModel> _result = new ArrayList<OfflineIsPinnedModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpConversationID = _cursor.getString(_cursorIndexOfConversationID);
        // isPinned is stored as an integer, and any non-zero value reads back as pinned.
        final int _tmp = _cursor.getInt(_cursorIndexOfIsPinned);
        _result.add(new OfflineIsPinnedModel(_tmpConversationID, _tmp != 0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No TypeConverter classes are needed, because every column is a String, an int, or a 0/1
  // boolean.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
