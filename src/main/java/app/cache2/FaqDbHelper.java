package app.cache2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import chatbot.ui.list.ActivityHolder;
import help.data.AppDataStore;

public class FaqDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "__elva__db_faq";

    /**
     * Raising this version makes onUpgrade wipe both tables and the related AppDataStore data.
     */
    private static final int DB_VERSION = 3;

    public static FaqDbHelper getInstance() {
        return FaqDbHelper.InstanceHolder.getInstance();
    }

    /**
     * Holder delays creating the helper until getInstance is first called, and ActivityHolder must
     * hold an activity at that moment. Using the application context keeps the singleton from
     * holding on to the activity.
     */
    public static class InstanceHolder {
        public static final FaqDbHelper instance = new FaqDbHelper(ActivityHolder.getActivity()
                .getApplicationContext());

        public static FaqDbHelper getInstance() {
            return FaqDbHelper.InstanceHolder.instance;
        }
    }

    public FaqDbHelper(final Context context) {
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
        String CREATE_FAQ_TABLE = "CREATE TABLE faqs ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "faqId TEXT NOT NULL,"
                + "publishId TEXT NOT NULL,"
                + "sectionId TEXT NOT NULL,"
                + "title TEXT NOT NULL,"
                + "body TEXT NOT NULL,"
                + "isValid INTEGER NOT NULL,"
                + "isHelpFull INTEGER NOT NULL"
                + ");";


        // parentSectionId, parentSectionTitle and both order columns are nullable. No unique
        // constraint exists, so repeated inserts add duplicate rows.
        String CREATE_SECTION_TABLE = "CREATE TABLE sections ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "sectionId TEXT NOT NULL,"
                + "title TEXT NOT NULL,"
                + "isValid INTEGER NOT NULL,"
                + " parentSectionId TEXT,"
                + " parentSectionTitle TEXT,"
                + " sectionBOrderNo INTEGER,"
                + "orderNo INTEGER"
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
        // Downgrade and upgrade both discard all rows and clear the related AppDataStore data
        // instead of migrating it.
        AppDataStore.getInstance().clearFaqDbKey();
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
        AppDataStore.getInstance().clearFaqDbKey();
        dropTables(database);
        onCreate(database);
    }

    public void dropTables(final SQLiteDatabase database) {
        // IF EXISTS lets this run on a database where either table is missing.
        database.execSQL("DROP TABLE IF EXISTS faqs");
        database.execSQL("DROP TABLE IF EXISTS sections");
    }
}
