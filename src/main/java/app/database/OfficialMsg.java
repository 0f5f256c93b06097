package app.database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "official_msg")
public final class OfficialMsg {
    /**
     * When left at 0, the id is treated as unset on insert and SQLite assigns the next value.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public long id;

    /**
     * msg_id carries no unique constraint, so several rows may share one value.
     */
    @ColumnInfo(name = "msg_id")
    public String msgId;

    @ColumnInfo(name = "success")
    public boolean success;

    public final long getId() {
        return id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final String getMsgId() {
        return msgId;
    }

    public final void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public final boolean getSuccess() {
        return success;
    }

    public final void setSuccess(boolean success) {
        this.success = success;
    }
}
