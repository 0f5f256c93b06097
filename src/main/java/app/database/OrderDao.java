/*
 * Declares Room queries on the order table as RxJava types: lookups by order_id and by status plus
 * type emit through Maybe, insert is a Completable, and update emits the count of rows changed.
 */
package app.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

@Dao
public interface OrderDao {
    @Query("SELECT * FROM `order` WHERE order_id=:orderId")
    Maybe<Order> getOrder(String orderId);

    @Query("SELECT * FROM `order` WHERE status =:status AND type =:type")
    Maybe<List<Order>> queryOrdersByStatus(int status, String type);

    @Insert
    Completable insertOrder(Order order);

    @Update
    Single<Integer> updateOrder(Order order);
}
