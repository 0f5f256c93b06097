package app.cache2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import chatbot.ui.list.ActivityHolder;
import help.data.AppDataStore;

public class ModuleFaqDbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "__elva__db_faqyymodule";
    /**
     * Raising this version makes onUpgrade wipe both tables and the related AppDataStore entry.
     */
    private static final int DB_VERSION = 3;

    public static ModuleFaqDbHelper getInstance() {
        return ModuleFaqDbHelper.Holder.getInstance();
    }

    /**
     * Holder delays creating the helper until getInstance is first called, and ActivityHolder must
     * hold an activity at that moment. Using the application context keeps the singleton from
     * holding on to the activity.
     */
    public static class Holder {
        public static final ModuleFaqDbHelper instance = new ModuleFaqDbHelper(ActivityHolder.getActivity()
                .getApplicationContext());

        public static ModuleFaqDbHelper getInstance() {
            return ModuleFaqDbHelper.Holder.instance;
        }
    }

    public ModuleFaqDbHelper(final Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Called when the database is created for the first time. This is where the creation of tables and
     * the initial population of the tables should happen.
     *
     * @param database The database.
     */
    @Override
    public void onCreate(final SQLiteDatabase database) {
        // There is no unique constraint on faqId or sectionId, so repeated inserts add duplicate
        // rows.
        String CREATE_FAQ_TABLE = "CREATE TABLE faqs ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "faqId TEXT NOT NULL,"
                + "publishId TEXT NOT NULL,"
                + "sectionId TEXT NOT NULL,"
                + "title TEXT NOT NULL,"
                + "body TEXT NOT NULL,"
                + "isValid INTEGER NOT NULL,"
                + "isHelpFull INTEGER NOT NULL,"
                + "lastUpdateTime TEXT,"
                + "lastUpdateDate TEXT,"
                + "imgUrl TEXT"
                + ");";


        String CREATE_SECTION_TABLE = "CREATE TABLE sections ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "sectionId TEXT NOT NULL,"
                + "title TEXT NOT NULL,"
                + "isValid INTEGER NOT NULL"
                + ");";

        database.execSQL(CREATE_FAQ_TABLE);
        database.execSQL(CREATE_SECTION_TABLE);
    }

    /**
     * Called when the database needs to be downgraded. Drops and recreates all tables.
     *
     * @param db         The database.
     * @param oldVerison The current database version.
     * @param newVersion The requested database version.
     */
    @Override
    public void onDowngrade(final SQLiteDatabase db, final int oldVerison, final int newVersion) {
        // Downgrade and upgrade behave the same way: stored rows are discarded, not migrated.
        AppDataStore.getInstance().clearFaqYYDbKey();
        dropTables(db);
        onCreate(db);
    }

    /**
     * Called when the database needs to be upgraded. Drops and recreates all tables.
     *
     * @param database   The database that needs to be updated.
     * @param oldVersion The current database version.
     * @param newVersion The requested database version.
     */
    @Override
    public void onUpgrade(final SQLiteDatabase database, final int oldVersion, final int newVersion) {
        AppDataStore.getInstance().clearFaqYYDbKey();
        dropTables(database);
        onCreate(database);
    }

    public void dropTables(final SQLiteDatabase database) {
        // IF EXISTS lets this run on a database where either table is missing.
        database.execSQL("DROP TABLE IF EXISTS faqs");
        database.execSQL("DROP TABLE IF EXISTS sections");
    }
}
