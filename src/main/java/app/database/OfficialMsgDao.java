/*
 * Room DAO that stores official_msg rows and looks one up by message id.
 */
package app.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import io.reactivex.Completable;
import io.reactivex.Maybe;

@Dao
public interface OfficialMsgDao {
    @Insert
    Completable insert(OfficialMsg data);

    /**
     * The Maybe completes empty when no row matches; with several matches only one row is emitted.
     */
    @Query("SELECT * FROM `official_msg` WHERE msg_id=:msgId")
    Maybe<OfficialMsg> findByMsgId(String msgId);
}
