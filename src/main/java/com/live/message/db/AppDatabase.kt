/*
 * Holds one process-wide Room database over four tables and hands out its three DAOs. init must
 * run before getInstance, which throws otherwise; after that, every caller shares the same
 * instance.
 */
package com.live.message.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.live.message.db.dao.ConversationDao
import com.live.message.db.dao.OfflineDao
import com.live.message.db.dao.TranslateMsgDao
import com.live.message.db.entity.ConversationModel
import com.live.message.db.entity.OfflineAsReadModel
import com.live.message.db.entity.OfflineIsPinnedModel
import com.live.message.db.entity.TranslateMsgModel

/**
 * IM 本地数据库: 会话列表, 离线已读/置顶记录, 消息翻译结果
 */
@Database(
    entities = [ConversationModel::class, OfflineAsReadModel::class, OfflineIsPinnedModel::class, TranslateMsgModel::class],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun conversationDao(): ConversationDao

    abstract fun offlineDao(): OfflineDao

    abstract fun translateMsgDao(): TranslateMsgDao

    companion object {
        private const val DB_NAME = "im_message.db"

        @Volatile
        private var instance: AppDatabase? = null

        /**
         * Called from IMKit.init; a second call keeps the first instance.
         */
        @JvmStatic
        fun init(context: Context) {
            // The unlocked check lets repeat calls return without locking; the check inside the
            // lock stops two racing first calls from building two databases.
            if (instance != null) return
            synchronized(this) {
                if (instance == null) {
                    // The application context keeps the singleton from holding an Activity.
                    // fallbackToDestructiveMigration drops and recreates the tables when the
                    // stored version differs and no migration is given, so their rows are lost.
                    instance = Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, DB_NAME)
                        .fallbackToDestructiveMigration()
                        .build()
                }
            }
        }

        @JvmStatic
        fun getInstance(): AppDatabase {
            // Fails fast instead of returning null, so a DAO call made before init surfaces as
            // this exception.
            return instance ?: throw IllegalStateException("AppDatabase.init(context) has not been called")
        }
    }
}
