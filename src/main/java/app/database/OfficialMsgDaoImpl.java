/*
 * Implements OfficialMsgDao over a RoomDatabase in the shape Room generates: an insertion adapter
 * writes official_msg rows, and a lookup reads one row by msg_id. Both return RxJava types that do
 * nothing until subscribed, and the SQL runs on whichever thread subscribes.
 */
package app.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Maybe;

/**
 * Written by hand in the form Room's annotation processor generates for OfficialMsgDao (the build
 * runs no annotation processor).
 */
public final class OfficialMsgDaoImpl implements OfficialMsgDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OfficialMsg> __insertionAdapterOfOfficialMsg;

  public OfficialMsgDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOfficialMsg = new EntityInsertionAdapter<OfficialMsg>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns the next rowid; a new
        // OfficialMsg with id 0 gets a fresh key, while a nonzero id that already exists makes OR
        // ABORT fail the insert.
        return "INSERT OR ABORT INTO `official_msg` (`id`,`msg_id`,`success`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfficialMsg value) {
        stmt.bindLong(1, value.id);
        if (value.msgId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.msgId);
        }
        // success is stored as the integer 1 or 0 and read back as true when nonzero.
        stmt.bindLong(3, value.success ? 1 : 0);
      }
    };
  }

  @Override
  public Completable insert(final OfficialMsg data) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The insert runs in its own transaction; if it throws, setTransactionSuccessful is
        // skipped, endTransaction rolls back and the Completable emits the error.
        __db.beginTransaction();
        try {
          __insertionAdapterOfOfficialMsg.insert(data);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Maybe<OfficialMsg> findByMsgId(final String msgId) {
    final String _sql = "SELECT * FROM `official_msg` WHERE msg_id=?";
    // The statement is acquired and bound once, when findByMsgId is called, so every subscription
    // to the returned Maybe runs the same query with the same msgId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (msgId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, msgId);
    }
    return Maybe.fromCallable(new Callable<OfficialMsg>() {
      @Override
      public OfficialMsg call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
          final int _cursorIndexOfSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "success");
          OfficialMsg _result = null;
          // Only the first matching row is read; with no row _result stays null, which
          // Maybe.fromCallable turns into completion without a value.
          if (_cursor.moveToFirst()) {
            _result = new OfficialMsg();
            _result.id = _cursor.getLong(_cursorIndexOfId);
            _result.msgId = _cursor.isNull(_cursorIndexOfMsgId) ? null : _cursor.getString(_cursorIndexOfMsgId);
            _result.success = _cursor.getInt(_cursorIndexOfSuccess) != 0;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement goes back to Room only when this callable is garbage-collected,
        // which keeps it usable for repeated subscriptions.
        _statement.release();
      }
    });
  }

  /**
   * No type converters are needed, as every column maps to a long, a string or a boolean.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
