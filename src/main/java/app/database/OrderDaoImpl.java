/*
 * Implements OrderDao against a RoomDatabase: the constructor builds prepared-statement adapters
 * for inserting and updating an Order. Each public method wraps its database work in an RxJava
 * Completable, Single or Maybe whose callable runs only when subscribed. Writes go through the
 * adapters inside a transaction that commits only if the statement succeeds. Reads bind their
 * arguments when the method is called, then on each subscription run the query, map each cursor
 * row to a new Order by column name, and close the cursor.
 */
package app.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

public final class OrderDaoImpl implements OrderDao {
    /**
     * Shared database handle; both adapters and every query run against it, so all of them take
     * part in the same transactions.
     */
    public final RoomDatabase __db;

    /**
     * Prepared insert for a full Order row, reused by every call to insertOrder.
     */
    public final EntityInsertionAdapter<Order> __insertionAdapterOfOrder;

    /**
     * Prepared update keyed by order_id; its handle result is the number of rows changed.
     */
    public final EntityDeletionOrUpdateAdapter<Order> __updateAdapterOfOrder;

    public OrderDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR ABORT makes a duplicate order_id fail with a constraint error instead of
        // replacing the existing row. insertOrder passes that error on to its subscriber.
        this.__insertionAdapterOfOrder = new EntityInsertionAdapter<Order>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `order` (`order_id`,`uid`,`channel_name`,`product_id`,`product_type`,`price`,`currency`,`region`,`create_timestamp`,`last_modify_timestamp`,`type`,`status`,`tracked`,`check_count`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Order value) {
                // Positions 1 to 14 follow the column list above one for one, so both must change
                // together. A null string field is bound as SQL NULL rather than skipped, so every
                // placeholder always gets a value.
                if (value.orderId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.orderId);
                }
                if (value.uid == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.uid);
                }
                if (value.channelName == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.channelName);
                }
                if (value.productId == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.productId);
                }
                if (value.productType == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.productType);
                }
                if (value.price == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.price);
                }
                if (value.currency == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.currency);
                }
                if (value.region == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.region);
                }
                // Timestamps, status and check count are primitives with no null state, so they
                // are bound directly.
                stmt.bindLong(9, value.createTimestamp);
                stmt.bindLong(10, value.lastModifyTimestamp);
                if (value.type == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.type);
                }
                stmt.bindLong(12, value.status);
                // SQLite has no boolean type, so tracked is written as 1 or 0; the read paths turn
                // it back with a non-zero test.
                final int _tmp;
                _tmp = value.tracked ? 1 : 0;
                stmt.bindLong(13, _tmp);
                stmt.bindLong(14, value.checkCount);
            }
        };
        new EntityDeletionOrUpdateAdapter<Order>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `order` WHERE `order_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Order value) {
                if (value.orderId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.orderId);
                }
            }
        };
        // Rewrites every column of the row whose key matches. order_id appears in both SET and
        // WHERE, so the key is written back with the same value it was found by.
        this.__updateAdapterOfOrder = new EntityDeletionOrUpdateAdapter<Order>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `order` SET `order_id` = ?,`uid` = ?,`channel_name` = ?,`product_id` = ?,`product_type` = ?,`price` = ?,`currency` = ?,`region` = ?,`create_timestamp` = ?,`last_modify_timestamp` = ?,`type` = ?,`status` = ?,`tracked` = ?,`check_count` = ? WHERE `order_id` = ?";
            }

            // Binds the same 14 values in the same order as the insert adapter, then the key again
            // for the WHERE placeholder.
            @Override
            public void bind(SupportSQLiteStatement stmt, Order value) {
                if (value.orderId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.orderId);
                }
                if (value.uid == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.uid);
                }
                if (value.channelName == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.channelName);
                }
                if (value.productId == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.productId);
                }
                if (value.productType == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.productType);
                }
                if (value.price == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.price);
                }
                if (value.currency == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.currency);
                }
                if (value.region == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.region);
                }
                stmt.bindLong(9, value.createTimestamp);
                stmt.bindLong(10, value.lastModifyTimestamp);
                if (value.type == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.type);
                }
                stmt.bindLong(12, value.status);
                final int _tmp;
                _tmp = value.tracked ? 1 : 0;
                stmt.bindLong(13, _tmp);
                stmt.bindLong(14, value.checkCount);
                // The 15th parameter is the WHERE key. An Order with a null orderId matches no
                // row, because order_id = NULL is never true in SQL.
                if (value.orderId == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.orderId);
                }
            }
        };
    }

    /**
     * Nothing touches the database until the Completable is subscribed, and every subscription
     * runs the insert again.
     */
    @Override
    public Completable insertOrder(final Order order) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // setTransactionSuccessful must run before endTransaction for the insert to
                // commit. If insert throws, the flag is never set, endTransaction in finally rolls
                // back, and the exception becomes the Completable's error.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfOrder.insert(order);
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    /**
     * Emits how many rows the update changed: 1 when a row with this orderId exists and 0 when
     * none does. A caller can use this to tell an update of a missing order from a real one.
     */
    @Override
    public Single<Integer> updateOrder(final Order order) {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // handle returns the affected-row count, which is accumulated here and returned
                // only after the transaction is marked successful.
                int _total = 0;
                __db.beginTransaction();
                try {
                    _total +=__updateAdapterOfOrder.handle(order);
                    __db.setTransactionSuccessful();
                    return _total;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    /**
     * At most one row can match, because order_id is the primary key.
     */
    @Override
    public Maybe<Order> getOrder(final String orderId) {
        final String _sql = "SELECT * FROM `order` WHERE order_id=?";
        // The statement is taken from RoomSQLiteQuery's pool and bound when getOrder is called,
        // not on subscribe. Every subscription therefore reruns the query with the same argument.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id is bound as NULL; since order_id = NULL is never true, the result is then
        // always an empty Maybe.
        if (orderId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, orderId);
        }
        return Maybe.fromCallable(new Callable<Order>() {
            @Override
            public void finalize() {
                _statement.release();
            }
            @Override
            public Order call() throws Exception {
                // The query runs on the subscribing thread; the cursor is closed in finally
                // whether mapping succeeds or throws.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name, so the mapping does not depend on
                    // the table's column order. A missing column throws, and the Maybe signals
                    // that error.
                    final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
                    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_name");
                    final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
                    final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "product_type");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
                    final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
                    final int _cursorIndexOfCreateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "create_timestamp");
                    final int _cursorIndexOfLastModifyTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify_timestamp");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfTracked = CursorUtil.getColumnIndexOrThrow(_cursor, "tracked");
                    final int _cursorIndexOfCheckCount = CursorUtil.getColumnIndexOrThrow(_cursor, "check_count");
                    final Order _result;
                    // moveToFirst returns false for an empty result, which leaves _result null.
                    if (_cursor.moveToFirst()) {
                        _result = new Order();
                        // Each nullable text column is checked with isNull first, so SQL NULL maps
                        // to a Java null rather than being read as a string.
                        if (_cursor.isNull(_cursorIndexOfOrderId)) {
                            _result.orderId = null;
                        } else {
                            _result.orderId = _cursor.getString(_cursorIndexOfOrderId);
                        }
                        if (_cursor.isNull(_cursorIndexOfUid)) {
                            _result.uid = null;
                        } else {
                            _result.uid = _cursor.getString(_cursorIndexOfUid);
                        }
                        if (_cursor.isNull(_cursorIndexOfChannelName)) {
                            _result.channelName = null;
                        } else {
                            _result.channelName = _cursor.getString(_cursorIndexOfChannelName);
                        }
                        if (_cursor.isNull(_cursorIndexOfProductId)) {
                            _result.productId = null;
                        } else {
                            _result.productId = _cursor.getString(_cursorIndexOfProductId);
                        }
                        if (_cursor.isNull(_cursorIndexOfProductType)) {
                            _result.productType = null;
                        } else {
                            _result.productType = _cursor.getString(_cursorIndexOfProductType);
                        }
                        if (_cursor.isNull(_cursorIndexOfPrice)) {
                            _result.price = null;
                        } else {
                            _result.price = _cursor.getString(_cursorIndexOfPrice);
                        }
                        if (_cursor.isNull(_cursorIndexOfCurrency)) {
                            _result.currency = null;
                        } else {
                            _result.currency = _cursor.getString(_cursorIndexOfCurrency);
                        }
                        if (_cursor.isNull(_cursorIndexOfRegion)) {
                            _result.region = null;
                        } else {
                            _result.region = _cursor.getString(_cursorIndexOfRegion);
                        }
                        _result.createTimestamp = _cursor.getLong(_cursorIndexOfCreateTimestamp);
                        _result.lastModifyTimestamp = _cursor.getLong(_cursorIndexOfLastModifyTimestamp);
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _result.type = null;
                        } else {
                            _result.type = _cursor.getString(_cursorIndexOfType);
                        }
                        _result.status = _cursor.getInt(_cursorIndexOfStatus);
                        // Any non-zero integer reads as true, so a stored 2 would also give
                        // tracked = true.
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfTracked);
                        _result.tracked = _tmp != 0;
                        _result.checkCount = _cursor.getInt(_cursorIndexOfCheckCount);
                    } else {
                        // Returning null from Maybe.fromCallable completes the Maybe without a
                        // value instead of signalling an error. For example, getOrder for an
                        // unknown id simply completes.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Maybe<List<Order>> queryOrdersByStatus(final int status, final String type) {
        // Both filters must match. With a null type, type = NULL is never true, so the list comes
        // back empty.
        final String _sql = "SELECT * FROM `order` WHERE status =? AND type =?";
        // Two placeholders: position 1 takes status as a long and position 2 takes type.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, status);
        _argIndex = 2;
        if (type == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, type);
        }
        return Maybe.fromCallable(new Callable<List<Order>>() {
            // Releases the pooled statement on finalization, as in getOrder.
            @Override
            public void finalize() {
                _statement.release();
            }
            // Same row mapping as getOrder, applied to every row instead of only the first.
            @Override
            public List<Order> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
                    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_name");
                    final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
                    final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "product_type");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
                    final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
                    final int _cursorIndexOfCreateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "create_timestamp");
                    final int _cursorIndexOfLastModifyTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify_timestamp");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfTracked = CursorUtil.getColumnIndexOrThrow(_cursor, "tracked");
                    final int _cursorIndexOfCheckCount = CursorUtil.getColumnIndexOrThrow(_cursor, "check_count");
                    // Sized from the cursor's row count, so adding the rows never regrows the
                    // list.
                    final List<Order> _result = new ArrayList<Order>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits each row once.
                    // Rows come in whatever order SQLite returns them, since the query has no
                    // ORDER BY.
                    while(_cursor.moveToNext()) {
                        final Order _item;
                        _item = new Order();
                        if (_cursor.isNull(_cursorIndexOfOrderId)) {
                            _item.orderId = null;
                        } else {
                            _item.orderId = _cursor.getString(_cursorIndexOfOrderId);
                        }
                        if (_cursor.isNull(_cursorIndexOfUid)) {
                            _item.uid = null;
                        } else {
                            _item.uid = _cursor.getString(_cursorIndexOfUid);
                        }
                        if (_cursor.isNull(_cursorIndexOfChannelName)) {
                            _item.channelName = null;
                        } else {
                            _item.channelName = _cursor.getString(_cursorIndexOfChannelName);
                        }
                        if (_cursor.isNull(_cursorIndexOfProductId)) {
                            _item.productId = null;
                        } else {
                            _item.productId = _cursor.getString(_cursorIndexOfProductId);
                        }
                        if (_cursor.isNull(_cursorIndexOfProductType)) {
                            _item.productType = null;
                        } else {
                            _item.productType = _cursor.getString(_cursorIndexOfProductType);
                        }
                        if (_cursor.isNull(_cursorIndexOfPrice)) {
                            _item.price = null;
                        } else {
                            _item.price = _cursor.getString(_cursorIndexOfPrice);
                        }
                        if (_cursor.isNull(_cursorIndexOfCurrency)) {
                            _item.currency = null;
                        } else {
                            _item.currency = _cursor.getString(_cursorIndexOfCurrency);
                        }
                        if (_cursor.isNull(_cursorIndexOfRegion)) {
                            _item.region = null;
                        } else {
                            _item.region = _cursor.getString(_cursorIndexOfRegion);
                        }
                        _item.createTimestamp = _cursor.getLong(_cursorIndexOfCreateTimestamp);
                        _item.lastModifyTimestamp = _cursor.getLong(_cursorIndexOfLastModifyTimestamp);
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _item.type = null;
                        } else {
                            _item.type = _cursor.getString(_cursorIndexOfType);
                        }
                        _item.status = _cursor.getInt(_cursorIndexOfStatus);
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfTracked);
                        _item.tracked = _tmp != 0;
                        _item.checkCount = _cursor.getInt(_cursorIndexOfCheckCount);
                        // Each row becomes a fresh Order, even when rows share field values.
                        _result.add(_item);
                    }
                    // The list is never null, so the Maybe always emits a value and never
                    // completes empty. For example, status 3 with type "a" and no such rows emits
                    // [].
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Returns the shared immutable empty list; adding to it throws UnsupportedOperationException.
     */
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }
}
