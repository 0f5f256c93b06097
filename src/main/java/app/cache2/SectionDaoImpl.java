/*
 * Stores and reads the "sections" table in the same FaqDbHelper database as FaqDaoImpl, and locks
 * the same helper. saveSections writes sections and their nested FAQ arrays in one transaction.
 * The first time it meets a section with FAQs, it drops and recreates both tables, so a committed
 * save replaces the cached content. Reads turn rows into ContentGroup objects through
 * cursorToSection.
 */
package app.cache2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.cache2.entity.ContentGroup;

public class SectionDaoImpl implements SectionDao {

    /**
     * Same instance FaqDaoImpl uses; synchronizing on it keeps the two classes from using the
     * database at once.
     */
    public final FaqDbHelper helper;
    public SQLiteDatabase db;

    public SectionDaoImpl() {
        this.helper = FaqDbHelper.getInstance();
    }

    public void closeDb() {
        this.helper.close();
    }

    public void openWritableDb() {
        this.db = this.helper.getWritableDatabase();
    }

    @Override
    public ContentGroup getSectionBySectionId(String sectionId) {
        ContentGroup section;
        // An empty id gives a blank ContentGroup, while an id with no matching row gives null.
        if (sectionId == null || sectionId.equals("")) {
            return new ContentGroup();
        }
        synchronized (this.helper) {
            openReadableDb();
            Cursor cursor = this.db.query("sections", null, "sectionId = ?", new String[]{sectionId}, null, null, null);
            // On an empty result, moveToFirst leaves the cursor after the last row, which the next
            // check detects.
            cursor.moveToFirst();
            if (cursor.isAfterLast()) {
                section = null;
            } else {
                section = cursorToSection(cursor);
            }
            cursor.close();
            closeDb();
            return section;
        }
    }

    @Override
    public boolean saveSections(JSONArray sections) {
        // Ends true only when at least one section's FAQs were stored and the section row was
        // inserted; set back to false on a JSONException.
        boolean saved = false;
        synchronized (this.helper) {
            openWritableDb();
            try {
                // 首次遇到含faqs的section时重建表
                boolean tablesReset = false;
                this.db.beginTransaction();
                for (int i = 0; i < sections.length(); i++) {
                    JSONObject section = sections.getJSONObject(i);
                    JSONArray faqs = section.optJSONArray("faqs");
                    // Sections whose faqs array is missing or empty are skipped and never stored.
                    if (!(faqs == null || faqs.length() <= 0)) {
                        // If no section has FAQs, the tables are never dropped and the old data
                        // stays.
                        if (!tablesReset) {
                            this.helper.dropTables(this.db);
                            this.helper.onCreate(this.db);
                            tablesReset = true;
                        }
                        String sectionId = section.getString("sectionId");
                        // The section row is stored only when its FAQ list holds a valid FAQ, but
                        // its FAQ rows are inserted either way.
                        if (FaqDaoImpl.saveFaqs(this.db, sectionId, faqs)) {
                            this.db.insert("sections", null, toContentValues(section));
                            saved = true;
                        }
                    }
                }
                // Skipped when a JSONException is thrown, so endTransaction rolls back the table
                // drop and all inserts, and the old data stays.
                this.db.setTransactionSuccessful();
            } catch (JSONException jsonException) {
                saved = false;
                jsonException.printStackTrace();
            } finally {
                this.db.endTransaction();
            }
            closeDb();
        }
        return saved;
    }

    @Override
    public List<ContentGroup> getAllSections() {
        List<ContentGroup> sections = new ArrayList<>();
        synchronized (this.helper) {
            openReadableDb();
            // Only rows with isValid=1 are returned.
            Cursor cursor = this.db.query("sections", null, "isValid=1", null, null, null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ContentGroup section = cursorToSection(cursor);
                sections.add(section);
                cursor.moveToNext();
            }
            cursor.close();
            closeDb();
        }
        return sections;
    }

    public void openReadableDb() {
        this.db = this.helper.getReadableDatabase();
    }

    @Override
    public List<ContentGroup> getSectionsBySectionId(String sectionId) {
        List<ContentGroup> sections = new ArrayList<>();
        if (sectionId == null || sectionId.equals("")) {
            return sections;
        }
        synchronized (this.helper) {
            openReadableDb();
            Cursor cursor = this.db.query("sections", null, "sectionId = ?", new String[]{sectionId}, null, null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ContentGroup section = cursorToSection(cursor);
                sections.add(section);
                cursor.moveToNext();
            }
            cursor.close();
            closeDb();
        }
        return sections;
    }

    @Override
    public void resetSections() {
        synchronized (this.helper) {
            openWritableDb();
            // Empties both the faqs and the sections tables.
            this.helper.dropTables(this.db);
            this.helper.onCreate(this.db);
            closeDb();
        }
    }

    /**
     * Maps sectionName to title; other columns in the FaqDbHelper sections table are left null.
     */
    public static ContentValues toContentValues(JSONObject section) throws JSONException {
        ContentValues contentValues = new ContentValues();
        contentValues.put("sectionId", section.getString("sectionId"));
        contentValues.put("title", section.getString("sectionName"));
        contentValues.put("isValid", Integer.valueOf(section.getInt("isValid")));
        return contentValues;
    }

    /**
     * Reads _id, sectionId, title and isValid by position in table order; the last argument is
     * fixed at 0.
     */
    public static ContentGroup cursorToSection(Cursor cursor) {
        return new ContentGroup(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3), 0);
    }
}
