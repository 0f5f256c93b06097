/*
 * Implements TranslateMsgDao over a RoomDatabase: an INSERT OR REPLACE adapter stores one
 * translation per call, a shared DELETE statement wipes the table, and getTranslateRes reads
 * matching rows on the calling thread. Each write runs in its own transaction. The read binds its
 * two keys, maps every row to a TranslateMsgModel, and closes the cursor and releases the
 * statement in a finally block.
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
import com.live.message.db.entity.TranslateMsgModel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Written by hand in the form Room's annotation processor generates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TranslateMsgDao_Impl implements TranslateMsgDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TranslateMsgModel> __insertionAdapterOfTranslateMsgModel;

  private final SharedSQLiteStatement __preparedStmtOfClearTranslateMsg;

  public TranslateMsgDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTranslateMsgModel = new EntityInsertionAdapter<TranslateMsgModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order fixes the bind indexes below: msgID 1, userID 2, targetText 3,
        // sourceText 4, source 5, target 6. The TranslateMsgModel constructor call in
        // getTranslateRes passes the same fields in the same order.
        return "INSERT OR REPLACE INTO `tb_translate_msg` (`msgID`,`userID`,`targetText`,`sourceText`,`source`,`target`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final TranslateMsgModel entity) {
        // All six values are bound with bindString; none is bound as NULL.
        statement.bindString(1, entity.getMsgID());
        statement.bindString(2, entity.getUserID());
        statement.bindString(3, entity.getTargetText());
        statement.bindString(4, entity.getSourceText());
        statement.bindString(5, entity.getSource());
        statement.bindString(6, entity.getTarget());
      }
    };
    this.__preparedStmtOfClearTranslateMsg = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM tb_translate_msg";
      }
    };
  }

  // A row conflicting on a unique key is replaced as a whole, so storing a new result overwrites
  // the cached text rather than adding a second row.
  @Override
  public void insertTranslateMsg(final TranslateMsgModel translateMsg) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTranslateMsgModel.insert(translateMsg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every cached translation; the outer finally returns the statement even if the delete
  // throws.
  @Override
  public void clearTranslateMsg() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTranslateMsg.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearTranslateMsg.release(_stmt);
    }
  }

  // A null msgID or target binds NULL, and because = NULL is never true, the list comes back
  // empty. Otherwise every row matching both values is returned, which may be more than one.
  @Override
  public List<TranslateMsgModel> getTranslateRes(final String msgID, final String target) {
    final String _sql = "SELECT * FROM tb_translate_msg WHERE msgID = ? AND target = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (msgID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msgID);
    }
    _argIndex = 2;
    if (target == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, target);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by name once, so a missing column throws before any row is read.
      final int _cursorIndexOfMsgID = CursorUtil.getColumnIndexOrThrow(_cursor, "msgID");
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
      final int _cursorIndexOfTargetText = CursorUtil.getColumnIndexOrThrow(_cursor, "targetText");
      final int _cursorIndexOfSourceText = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceText");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
      final List<TranslateMsgModel> _result = new ArrayList<TranslateMsgModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new TranslateMsgModel(_cursor.getString(_cursorIndexOfMsgID), _cursor.getString(_cursorIndexOfUserID),
                _cursor.getString(_cursorIndexOfTargetText), _cursor.getString(_cursorIndexOfSourceText),
                _cursor.getString(_cursorIndexOfSource), _cursor.getString(_cursorIndexOfTarget)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No TypeConverter classes are needed, because all six columns are plain strings.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
