/*
 * Gives the app one shared entry point to a Room database named "user", reached through
 * Companion.getInstance, which builds the helper lazily under a lock on first use. Each data
 * method takes a DAO from that database, runs the Rx operation on the io scheduler and delivers
 * the outcome on the Android main thread, either to a ResponseCallback or only to Logger2. Calls
 * return at once and results arrive later, so a row is not yet written or read when a method
 * returns. addedKeys is separate in-memory state used only for de-duplicating string keys.
 */
package app.database;

import android.text.TextUtils;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.quatalio.mars.data.local.db.UserDatabase;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.context.AppContext;
import app.callback.ResponseCallback;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.log.Logger2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class DbHelper {
    /**
     * Set by Companion.getInstance on first use; setInstance can also replace it, and later
     * getInstance calls then return the replacement.
     */
    public static DbHelper instance;

    public final UserDatabase userDatabase;

    /**
     * Held only in memory for addIfAbsent, so it starts empty whenever a DbHelper is built and is
     * never written to the database.
     */
    public final Set<String> addedKeys = new LinkedHashSet();

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public final UserDatabase getUserDatabase() {
        return this.userDatabase;
    }

    public static final DbHelper getInstance() {
        return Companion.getInstance();
    }

    public static final void setInstance(DbHelper dbHelper) {
        instance = dbHelper;
    }

    public DbHelper() {
        // build() only configures the database; Room opens the file on the first query, which this
        // class's methods run on the io scheduler.
        RoomDatabase build = Room.databaseBuilder(AppContext.getContext(), UserDatabase.class, "user").build();

        Intrinsics.checkNotNullExpressionValue(build, "Room.databaseBuilder(App…ass.java, \"user\").build()");
        this.userDatabase = (UserDatabase) build;
    }

    public final void createOfficialMsg(OfficialMsg officialMsg) {
        Intrinsics.checkNotNullParameter(officialMsg, "officialMsg");
        // No callback is taken, so the outcome of this insert, success or failure, is visible only
        // in the log.
        this.userDatabase.createOfficialMsgDao().insert(officialMsg).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((Action) (new Action() {
            public final void run() {
                Logger2.info("DBHelper", "createOfficialMsg success");
            }
        }), (Consumer) (new Consumer<Throwable>() {
            public final void accept(Throwable e) {
                Logger2.info("DBHelper", "createOfficialMsg error");
            }
        }));
    }

    public final void createBlockUser(final BlockUser blockUser, final ResponseCallback<Boolean> callback) {
        Intrinsics.checkNotNullParameter(blockUser, "blockUser");
        // The callback, when given, gets true after the row is committed and false on any error,
        // both delivered on the main thread.
        this.userDatabase.createBlockUserDao().insert(blockUser).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((Action) (new Action() {
            public final void run() {
                ResponseCallback target = callback;
                if (target != null) {
                    target.onResponse(true);
                }

                Logger2.info("DBHelper", String.format("createBlockUser success:%s ", Arrays.copyOf(new Object[]{blockUser.getUserId()}, 1)));
            }
        }), (Consumer) (new Consumer<Throwable>() {
            public final void accept(Throwable e) {
                ResponseCallback target = callback;
                if (target != null) {
                    target.onResponse(false);
                }

                Logger2.error("DBHelper", String.format("createBlockUser error:%s ", Arrays.copyOf(new Object[]{e.getMessage()}, 1)));
            }
        }));
    }

    public final void getOfficialMessage(String msgId, final ResponseCallback<OfficialMsg> listener) {
        Intrinsics.checkNotNullParameter(msgId, "msgId");
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Unlike createBlockUser, a listener is required here, and it receives null when the
        // lookup fails.
        this.userDatabase.createOfficialMsgDao().findByMsgId(msgId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer) (new Consumer<OfficialMsg>() {
            public final void accept(OfficialMsg officialMsg) {
                listener.onResponse(officialMsg);
            }
        }), (Consumer) (new Consumer<Throwable>() {
            public final void accept(Throwable e) {
                listener.onResponse(null);
                Logger2.error("DBHelper", String.format("getOfficialMessage error:%s ", Arrays.copyOf(new Object[]{e.getMessage()}, 1)));
            }
        }));
    }

    public final void deleteBlockUser(String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        // userId is checked non-null first, so the DAO's null-binding branch is not reached from
        // this method.
        this.userDatabase.createBlockUserDao().delete(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((Action) (new Action() {
            public final void run() {
                Logger2.info("DBHelper", "deleteBlockUser success");
            }
        }), (Consumer) (new Consumer<Throwable>() {
            public final void accept(Throwable e) {
                Logger2.error("DBHelper", "deleteBlockUser error");
            }
        }));
    }

    public final void createOrder(final Order order) {
        Intrinsics.checkNotNullParameter(order, "order");
        // Success logs the order's toString; no caller is told the outcome.
        this.userDatabase.createOrderDao().insertOrder(order).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((Action) (new Action() {
            public final void run() {
                Logger2.info("DBHelper", String.format("createOrder success:%s ", Arrays.copyOf(new Object[]{order.toString()}, 1)));
            }
        }), (Consumer) (new Consumer<Throwable>() {
            public final void accept(Throwable throwable) {
                Intrinsics.checkNotNullParameter(throwable, "throwable");
                Logger2.error("DBHelper", String.format("createOrder error:%s ", Arrays.copyOf(new Object[]{throwable.getMessage()}, 1)));
            }
        }));
    }

    public final void updateOrder(final Order order) {
        Intrinsics.checkNotNullParameter(order, "order");
        // updateOrder emits the number of rows changed; a value of 0, meaning no row had this
        // order's primary key, is still logged as success.
        this.userDatabase.createOrderDao().updateOrder(order).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer) (new Consumer<Integer>() {
            public final void accept(Integer integer) {
                Logger2.info("DBHelper", String.format("updateOrder success:%s ", Arrays.copyOf(new Object[]{order.toString()}, 1)));
            }
        }), (Consumer) (new Consumer<Throwable>() {
            public final void accept(Throwable throwable) {
                Intrinsics.checkNotNullParameter(throwable, "throwable");
                Logger2.error("DBHelper", String.format("updateOrder error:%s ", Arrays.copyOf(new Object[]{throwable.getMessage()}, 1)));
            }
        }));
    }

    public final void getOrder(String orderId, final ResponseCallback<Order> callback) {
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        // getOrder returns a Maybe and this subscribe passes no completion handler, so when no row
        // matches orderId the Maybe completes empty and the callback is never called; it gets the
        // Order when one is found and null only on error.
        this.userDatabase.createOrderDao().getOrder(orderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer) (new Consumer<Order>() {
            public final void accept(Order order) {
                ResponseCallback target = callback;
                if (target != null) {
                    target.onResponse(order);
                }

            }
        }), (Consumer) (new Consumer<Throwable>() {
            public final void accept(Throwable throwable) {
                Intrinsics.checkNotNullParameter(throwable, "throwable");
                ResponseCallback target = callback;
                if (target != null) {
                    target.onResponse((Object) null);
                }

                Logger2.error("DBHelper", String.format("getOrder error:%s ", Arrays.copyOf(new Object[]{throwable.getMessage()}, 1)));
            }
        }));
    }

    /**
     * Delegates with the fixed type "web".
     */
    public final void queryAllUnPayOrders(final ResponseCallback<List<Order>> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        queryOrdersByStatus("web", listener);
    }

    // Loads the orders with status 0 for the given order type.
    public final void queryOrdersByStatus(final String type, final ResponseCallback<List<Order>> listener) {
        this.userDatabase.createOrderDao().queryOrdersByStatus(0, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer) (new Consumer<List<? extends Order>>() {
            public final void accept(List<? extends Order> list) {
                ResponseCallback target = listener;
                if (target != null) {
                    target.onResponse(list);
                }

                // Logs the list size, or null if the list is null; three rows log
                // "queryAllUnPayOrders success:3 ", and the message keeps that name whatever type
                // was passed.
                Logger2.info("DBHelper", String.format("queryAllUnPayOrders success:%s ", Arrays.copyOf(new Object[]{list != null ? list.size() : null}, 1)));
            }
        }), (Consumer) (new Consumer<Throwable>() {
            public final void accept(Throwable e) {
                ResponseCallback target = listener;
                if (target != null) {
                    target.onResponse((Object) null);
                }

                Logger2.error("DBHelper", String.format("queryAllUnPayOrders error:%s ", Arrays.copyOf(new Object[]{e.getMessage()}, 1)));
            }
        }));
    }

    // Returns false only for a non-empty key that was already recorded.
    public final boolean addIfAbsent(String key) {
        // TextUtils.isEmpty treats null and "" alike, so both are accepted every time and never
        // stored; with "a", the first call stores it and returns true and each later call returns
        // false.
        if (TextUtils.isEmpty(key)) {
            return true;
        } else if (this.addedKeys.contains(key)) {
            return false;
        } else {
            this.addedKeys.add(key);
            return true;
        }
    }

    public static final class Companion {
        public final DbHelper getInstance() {
            // Double-checked: the unlocked test skips locking once the instance exists, and the
            // second test inside the lock stops two threads that both saw null from building two
            // databases.
            if (DbHelper.instance == null) {
                synchronized(UserDatabase.class) {
                    if (DbHelper.instance == null) {
                        setInstance(new DbHelper());
                    }

                    Unit unit = Unit.INSTANCE;
                }
            }

            DbHelper helper = DbHelper.instance;
            // Throws NullPointerException rather than returning null.
            Intrinsics.checkNotNull(helper);
            return helper;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
