/*
 * Implements ConversationDao over a RoomDatabase: writes go through two insertion adapters and
 * several shared statements built in the constructor, while the one-shot list reads share one row
 * reader and one cursor helper. Every write opens its own transaction and rolls back if its
 * statement throws, because setTransactionSuccessful is reached only after execution. Queries over
 * a variable-length id list compile a fresh statement per call, since their placeholder count
 * changes. The paging and Flow queries hand their statement and the table name to
 * QueryPagingSource and CoroutinesRoom instead of running it here.
 */
package com.live.message.db.dao;

import android.database.Cursor;
import app.util.IoUtils;
import androidx.annotation.NonNull;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.live.message.db.QueryPagingSource;
import com.live.message.db.entity.ConversationModel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlinx.coroutines.flow.Flow;

/**
 * Written by hand in the form Room's annotation processor generates; the paging query goes through
 * QueryPagingSource in place of room-paging's LimitOffsetPagingSource.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ConversationDao_Impl implements ConversationDao {
  private final RoomDatabase __db;

  // Backs insertAll: INSERT OR REPLACE swaps in the whole new row, so an existing row's
  // unreadCount, isPinned and draftText are overwritten with the incoming model's values.
  private final EntityInsertionAdapter<ConversationModel> __insertionAdapterOfConversationModel;

  // Backs insertConv: INSERT OR IGNORE keeps a conflicting existing row untouched and drops the
  // new one without error.
  private final EntityInsertionAdapter<ConversationModel> __insertionAdapterOfConversationModel_1;

  // Shared statements hold fixed SQL; acquire() hands out the cached compiled statement when it is
  // free, and every acquire must be matched by release(), which __executeUpdate does in a finally
  // block.
  private final SharedSQLiteStatement __preparedStmtOfClearConvUnreadCount;

  private final SharedSQLiteStatement __preparedStmtOfClearUnreadMsg;

  private final SharedSQLiteStatement __preparedStmtOfUpdateConvDraftText;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUserState;

  private final SharedSQLiteStatement __preparedStmtOfClearConversations;

  // Only builds the adapters and statement holders; their SQL is compiled when a statement is
  // first acquired.
  public ConversationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConversationModel = new EntityInsertionAdapter<ConversationModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // This column list and the one in the IGNORE variant must stay in step with the bind
        // indexes 1 to 11 in __bindConversationModel.
        return "INSERT OR REPLACE INTO `tb_conversation` (`id`,`nickname`,`lastMsgContent`,`userID`,`timestamp`,`avatar`,`unreadCount`,`isPinned`,`draftText`,`selfSignature`,`state`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final ConversationModel entity) {
        __bindConversationModel(statement, entity);
      }
    };
    this.__insertionAdapterOfConversationModel_1 = new EntityInsertionAdapter<ConversationModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `tb_conversation` (`id`,`nickname`,`lastMsgContent`,`userID`,`timestamp`,`avatar`,`unreadCount`,`isPinned`,`draftText`,`selfSignature`,`state`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final ConversationModel entity) {
        __bindConversationModel(statement, entity);
      }
    };
    this.__preparedStmtOfClearConvUnreadCount = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE tb_conversation SET unreadCount = 0 WHERE userID = ?";
      }
    };
    this.__preparedStmtOfClearUnreadMsg = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE tb_conversation SET unreadCount = 0";
      }
    };
    this.__preparedStmtOfUpdateConvDraftText = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE tb_conversation SET draftText = ? WHERE userID = ? OR id = ?";
      }
    };
    this.__preparedStmtOfUpdateUserState = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE tb_conversation SET state = ? WHERE userID = ?";
      }
    };
    this.__preparedStmtOfClearConversations = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM tb_conversation";
      }
    };
  }

  // Used by both insertion adapters, so any column change must touch both INSERT strings and this
  // method. isPinned is stored as 1 or 0, and only draftText and selfSignature can be bound as
  // NULL.
  private static void __bindConversationModel(@NonNull final SupportSQLiteStatement statement, @NonNull final ConversationModel entity) {
    statement.bindString(1, entity.getId());
    statement.bindString(2, entity.getNickname());
    statement.bindString(3, entity.getLastMsgContent());
    statement.bindString(4, entity.getUserID());
    statement.bindLong(5, entity.getTimestamp());
    statement.bindString(6, entity.getAvatar());
    statement.bindLong(7, entity.getUnreadCount());
    final int _tmp = entity.isPinned() ? 1 : 0;
    statement.bindLong(8, _tmp);
    if (entity.getDraftText() == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, entity.getDraftText());
    }
    if (entity.getSelfSignature() == null) {
      statement.bindNull(10);
    } else {
      statement.bindString(10, entity.getSelfSignature());
    }
    statement.bindLong(11, entity.getState());
  }

  // The reverse of __bindConversationModel: it resolves each column index by name once, throwing
  // if a column is missing, then builds one model per row, reading isPinned back as non-zero
  // meaning true. It advances the cursor but leaves closing it to the caller, which lets it serve
  // both __queryConversationModels and QueryPagingSource.
  private static List<ConversationModel> __readConversationModels(@NonNull final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
    final int _cursorIndexOfLastMsgContent = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsgContent");
    final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
    final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
    final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
    final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "isPinned");
    final int _cursorIndexOfDraftText = CursorUtil.getColumnIndexOrThrow(_cursor, "draftText");
    final int _cursorIndexOfSelfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "selfSignature");
    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
    final List<ConversationModel> _result = new ArrayList<ConversationModel>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final String _tmpDraftText = _cursor.isNull(_cursorIndexOfDraftText) ? null : _cursor.getString(_cursorIndexOfDraftText);
      final String _tmpSelfSignature = _cursor.isNull(_cursorIndexOfSelfSignature) ? null : _cursor.getString(_cursorIndexOfSelfSignature);
      _result.add(new ConversationModel(_cursor.getString(_cursorIndexOfId), _cursor.getString(_cursorIndexOfNickname),
              _cursor.getString(_cursorIndexOfLastMsgContent), _cursor.getString(_cursorIndexOfUserID),
              _cursor.getLong(_cursorIndexOfTimestamp), _cursor.getString(_cursorIndexOfAvatar),
              _cursor.getInt(_cursorIndexOfUnreadCount), _cursor.getInt(_cursorIndexOfIsPinned) != 0,
              _tmpDraftText, _tmpSelfSignature, _cursor.getInt(_cursorIndexOfState)));
    }
    return _result;
  }

  // Runs a one-shot read on the calling thread. Whether reading succeeds or throws, it closes the
  // cursor and releases the statement back to Room's query pool, so callers must not touch the
  // statement afterwards.
  private List<ConversationModel> __queryConversationModels(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return __readConversationModels(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Executes an already bound statement in its own transaction and returns it to _shared even if
  // execution throws; _stmt must have come from _shared.acquire().
  private void __executeUpdate(final SharedSQLiteStatement _shared, final SupportSQLiteStatement _stmt) {
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      _shared.release(_stmt);
    }
  }

  // All rows go in one transaction, so a failure on any row rolls back the whole batch.
  @Override
  public void insertAll(final List<ConversationModel> conversations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfConversationModel.insert(conversations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertConv(final ConversationModel conversation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfConversationModel_1.insert(conversation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Once this commits, the Flow from getTotalUnreadCount sees tb_conversation change and emits the
  // smaller total.
  @Override
  public void clearConvUnreadCount(final String userID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearConvUnreadCount.acquire();
    _stmt.bindString(1, userID);
    __executeUpdate(__preparedStmtOfClearConvUnreadCount, _stmt);
  }

  @Override
  public void clearUnreadMsg() {
    __db.assertNotSuspendingTransaction();
    __executeUpdate(__preparedStmtOfClearUnreadMsg, __preparedStmtOfClearUnreadMsg.acquire());
  }

  // Slot 1 may be NULL to erase the draft. A null conversationID binds NULL in slot 3, and because
  // id = NULL is never true, only the userID match updates rows.
  @Override
  public void updateConvDraftText(final String draftText, final String userID, final String conversationID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateConvDraftText.acquire();
    if (draftText == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, draftText);
    }
    _stmt.bindString(2, userID);
    if (conversationID == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, conversationID);
    }
    __executeUpdate(__preparedStmtOfUpdateConvDraftText, _stmt);
  }

  @Override
  public void updateUserState(final String userID, final int state) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserState.acquire();
    _stmt.bindLong(1, state);
    _stmt.bindString(2, userID);
    __executeUpdate(__preparedStmtOfUpdateUserState, _stmt);
  }

  @Override
  public void clearConversations() {
    __db.assertNotSuspendingTransaction();
    __executeUpdate(__preparedStmtOfClearConversations, __preparedStmtOfClearConversations.acquire());
  }

  // The SQL depends on ids.size(), so the statement is compiled per call rather than shared, and
  // closed in the finally block. For ids [a, b] the SQL ends in IN (?,?), pinned goes to slot 1 as
  // 1 or 0, and a and b go to slots 2 and 3. An empty list gives IN (), which SQLite accepts and
  // which updates no row.
  @Override
  public void changeConversationPinned(final List<String> ids, final boolean pinned) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE tb_conversation SET isPinned = ? WHERE id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    try {
      _stmt.bindLong(1, pinned ? 1 : 0);
      int _argIndex = 2;
      for (String _item : ids) {
        _stmt.bindString(_argIndex, _item);
        _argIndex++;
      }
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      IoUtils.closeQuietly(_stmt);
    }
  }

  // Compiled per call like changeConversationPinned, but the ids start at slot 1 because no value
  // precedes the list.
  @Override
  public void deleteConversations(final List<String> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM tb_conversation WHERE id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    try {
      int _argIndex = 1;
      for (String _item : ids) {
        _stmt.bindString(_argIndex, _item);
        _argIndex++;
      }
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      IoUtils.closeQuietly(_stmt);
    }
  }

  // The single placeholder is the officialID compared in ORDER BY. A null officialID makes userID
  // = NULL evaluate to NULL for every row, so the order falls back to pinned first, then newest.
  // The statement is handed to QueryPagingSource with the table to watch and
  // __readConversationModels as the row reader, and is not released here.
  @Override
  public PagingSource<Integer, ConversationModel> getConversations(final String officialID) {
    final String _sql = "SELECT * FROM tb_conversation ORDER BY userID = ? DESC, isPinned DESC, timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (officialID == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, officialID);
    }
    return new QueryPagingSource<ConversationModel>(__db, _statement, new String[] {"tb_conversation"}, ConversationDao_Impl::__readConversationModels);
  }

  @Override
  public Flow<Integer> getTotalUnreadCount() {
    final String _sql = "SELECT IFNULL(SUM(unreadCount), 0) FROM tb_conversation";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"tb_conversation"}, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // An aggregate without GROUP BY always yields one row; the moveToFirst check only guards
          // the read and falls back to 0.
          return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
        }
      }

      // createFlow reruns call() each time tb_conversation changes and reuses _statement each
      // time, so the statement goes back to the pool only when this callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Gives one placeholder per id. Rows come back in SQLite's order rather than the order of ids,
  // and ids that have no row are simply absent from the result.
  @Override
  public List<ConversationModel> getConversationByIds(final List<String> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM tb_conversation WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
    int _argIndex = 1;
    for (String _item : ids) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    return __queryConversationModels(_statement);
  }

  // A null userID binds NULL, which = never matches, so the result is then empty.
  @Override
  public List<ConversationModel> getConversation(final String userID) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tb_conversation WHERE userID = ?", 1);
    if (userID == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userID);
    }
    return __queryConversationModels(_statement);
  }

  @Override
  public List<ConversationModel> getForwardConvs() {
    return __queryConversationModels(RoomSQLiteQuery.acquire("SELECT * FROM tb_conversation WHERE userID != '' ORDER BY timestamp DESC", 0));
  }

  // Returns null both when no row has the userID and when the first matching row's unreadCount is
  // NULL; any further matching rows are ignored.
  @Override
  public Integer getUnreadCountByUid(final String userID) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT unreadCount FROM tb_conversation WHERE userID = ?", 1);
    _statement.bindString(1, userID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.isNull(0) ? null : _cursor.getInt(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every column maps directly to String, long or int, with isPinned kept as 0 or 1,
  // so no TypeConverter classes are needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
