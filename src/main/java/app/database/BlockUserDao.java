/*
 * Room DAO over block_user: insert and delete run as Completables when subscribed, while getAll
 * reads every row synchronously.
 */
package app.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import io.reactivex.Completable;

@Dao
public interface BlockUserDao {
    @Insert
    Completable insert(BlockUser blockUser);

    /**
     * Deleting an id that has no row still completes normally, affecting zero rows.
     */
    @Query("DELETE FROM `block_user` WHERE user_id = :userId")
    Completable delete(String userId);

    @Query("SELECT * FROM `block_user`")
    List<BlockUser> getAll();
}
