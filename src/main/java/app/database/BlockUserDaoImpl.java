/*
 * Maps the block_user table to BlockUser objects for Room. Inserts and deletes are wrapped in
 * RxJava Completables that run their SQL in a transaction only when subscribed, while getAll reads
 * every row synchronously on the calling thread. The insertion adapter and the shared delete
 * statement are built once in the constructor and reused by each call.
 */
package app.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Completable;

public final class BlockUserDaoImpl implements BlockUserDao {
  public final RoomDatabase __db;

  /**
   * Binds a BlockUser to the two placeholders in column order: user_id first, then reported.
   */
  public final EntityInsertionAdapter<BlockUser> __insertionAdapterOfBlockUser;

  public final SharedSQLiteStatement __preparedStmtOfDelete;

  public BlockUserDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBlockUser = new EntityInsertionAdapter<BlockUser>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw, and that exception becomes the error of the
        // Completable returned by insert.
        return "INSERT OR ABORT INTO `block_user` (`user_id`,`reported`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BlockUser value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        final int _tmp;
        // SQLite has no boolean type, so reported is stored as 1 or 0.
        _tmp = value.isReported() ? 1 : 0;
        stmt.bindLong(2, _tmp);
      }
    };
    // The delete statement is compiled once and handed out by acquire, so each use must be
    // followed by release for the next call to get it back.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `block_user` WHERE user_id = ?";
        return _query;
      }
    };
  }

  @Override
  public Completable insert(final BlockUser blockUser) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The transaction commits only if setTransactionSuccessful ran; if insert throws, that
        // step is skipped, endTransaction rolls back, and the exception becomes the Completable's
        // error.
        __db.beginTransaction();
        try {
          __insertionAdapterOfBlockUser.insert(blockUser);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable delete(final String userId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        // A null id binds SQL NULL, and since user_id = NULL is never true in SQL, no row is
        // deleted.
        if (userId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, userId);
        }
        __db.beginTransaction();
        try {
          // Deleting zero matching rows is not an error, so the Completable still completes.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // Released after the transaction ends, even on failure, so the shared statement is not
          // left held.
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    });
  }

  @Override
  public List<BlockUser> getAll() {
    final String _sql = "SELECT * FROM `block_user`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's check against running this blocking read inside a suspending transaction; the query
    // itself runs on the calling thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfReported = CursorUtil.getColumnIndexOrThrow(_cursor, "reported");
      // Sized from the row count, so an empty table yields an empty list, never null.
      final List<BlockUser> _result = new ArrayList<BlockUser>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BlockUser _item;
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final boolean _tmpReported;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfReported);
        // Any nonzero value reads as true, so a stored 1 gives reported = true and 0 gives false.
        _tmpReported = _tmp != 0;
        _item = new BlockUser(_tmpUserId,_tmpReported);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the query object are released in every case, including when a column lookup
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed because both columns hold plain String and integer values.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
