/*
 * Room entity for the block_user table, one row per user id with a reported flag. equals, hashCode
 * and toString all work over both fields, so two instances with the same id and flag compare
 * equal.
 */
package app.database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import kotlin.jvm.internal.Intrinsics;

@Entity(tableName = "block_user")
public final class BlockUser {
    /**
     * user_id is the primary key, so a second row with the same id cannot be stored beside the
     * first.
     */
    @PrimaryKey
    @ColumnInfo(name = "user_id")
    public String userId;
    @ColumnInfo(name = "reported")
    public boolean reported;

    public BlockUser(String userId, boolean reported) {
        this.userId = userId;
        this.reported = reported;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final boolean isReported() {
        return this.reported;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Intrinsics.areEqual treats two null ids as equal, so the id comparison needs no
            // separate null branch.
            if (other instanceof BlockUser && Intrinsics.areEqual(this.userId, ((BlockUser) other).userId) && this.reported == ((BlockUser) other).reported) {
                return true;
            }
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int userIdHash;
        if (this.userId != null) {
            userIdHash = this.userId.hashCode();
        } else {
            userIdHash = 0;
        }

        // Combines the id hash with the flag as 0 or 1. For example, a null id with reported true
        // hashes to 0*31+1 = 1.
        return ((userIdHash * 31) + (this.reported ? 1 : 0));
    }

    @Override
    public String toString() {
        return ("BlockUser(userId=" + this.userId + ", reported=" + this.reported + ")");
    }
}
