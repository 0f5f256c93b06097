/*
 * Declares the Room database for payment orders, blocked users and official messages at schema
 * version 1, with no exported schema file.
 */
package com.quatalio.mars.data.local.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.database.BlockUser;
import app.database.BlockUserDao;
import app.database.OfficialMsg;
import app.database.OfficialMsgDao;
import app.database.Order;
import app.database.OrderDao;

/**
 * The signed-in user's local records: payment orders, blocked users and official messages
 * (DbHelper).
 */
@Database(entities = {Order.class, BlockUser.class, OfficialMsg.class}, version = 1, exportSchema = false)
public abstract class UserDatabase extends RoomDatabase {

    // Each accessor returns one DAO instance per database, created on its first call in
    // UserDatabase_Impl.
    public abstract OrderDao createOrderDao();

    public abstract BlockUserDao createBlockUserDao();

    public abstract OfficialMsgDao createOfficialMsgDao();
}
