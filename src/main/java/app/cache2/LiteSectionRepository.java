/*
 * Stores sections and their FAQs, parsed from a JSON array, in the ModuleFaqDbHelper database, and
 * reads sections back as ContentGroup objects through SectionDao. insertSections rebuilds the
 * tables and writes each section's FAQs through FaqWithImageRepository.insertFaqs inside one
 * transaction. It adds a section row only when at least one of that section's FAQs is valid. Reads
 * lock dbHelper, open the database into the db field, copy the rows out and close the helper.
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

public class LiteSectionRepository implements SectionDao {

    public SQLiteDatabase db;
    public final ModuleFaqDbHelper dbHelper = ModuleFaqDbHelper.getInstance();


    @Override
    public ContentGroup getSectionById(String sectionId) {
        // A blank id returns an empty ContentGroup, and an id with no stored row returns null.
        if (sectionId == null || sectionId.equals("")) {
            return new ContentGroup();
        }
        synchronized (dbHelper) {
            openReadable();
            Cursor cursor = db.query("sections", null, "sectionId = ?", new String[]{sectionId}, null, null, null);
            // When the result is empty the cursor ends up after the last row, so the isAfterLast
            // check below detects that nothing matched.
            cursor.moveToFirst();
            ContentGroup section = null;
            if (!cursor.isAfterLast()) {
                section = cursorToSection(cursor);
            }
            cursor.close();
            closeHelper();
            return section;
        }
    }

    /**
     * Returns true if at least one section row was written. The whole import runs in one
     * transaction, so the inserts and the table reset are kept only if no JSONException reaches
     * the catch.
     */
    @Override
    public boolean insertSections(JSONArray jsonArray) {
        boolean hasValid = false;
        boolean isReset = false;
        synchronized (dbHelper) {
            openWritable();
            try {
                db.beginTransaction();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject section = jsonArray.getJSONObject(i);
                    // A section's secImgUrl becomes the image for those of its FAQs that have
                    // none. Without that key it stays empty, and faqValues then applies no
                    // fallback.
                    String defaultImgUrl = "";
                    if (section.has("secImgUrl")) {
                        defaultImgUrl = section.getString("secImgUrl");
                    }
                    JSONArray faqs = section.optJSONArray("faqs");
                    // Sections with no faqs array, or an empty one, are skipped and never trigger
                    // the reset, so input without any FAQs leaves the existing cache as it is.
                    if (faqs != null && faqs.length() > 0) {
                        // the old cache is cleared once, before the first section that has FAQs
                        if (!isReset) {
                            dbHelper.dropTables(db);
                            dbHelper.onCreate(db);
                            isReset = true;
                        }
                        String sectionId = section.getString("sectionId");
                        // The section row is inserted only when its FAQs include a valid one, but
                        // its FAQ rows are inserted either way.
                        if (FaqWithImageRepository.insertFaqs(db, sectionId, faqs, defaultImgUrl)) {
                            ContentValues sectionValues = sectionValues(section);
                            db.insert("sections", null, sectionValues);
                            hasValid = true;
                        }
                    }
                }
                db.setTransactionSuccessful();
            } catch (JSONException e) {
                // Reaching here skips setTransactionSuccessful, so endTransaction rolls back every
                // insert and the reset and false is returned. JSON errors inside a section's FAQs
                // are handled in insertFaqs and never reach this catch.
                e.printStackTrace();
                hasValid = false;
            } finally {
                db.endTransaction();
            }
            closeHelper();
            return hasValid;
        }
    }

    public static ContentValues sectionValues(JSONObject section) throws JSONException {
        ContentValues sectionValues = new ContentValues();
        sectionValues.put("sectionId", section.getString("sectionId"));
        sectionValues.put("title", section.getString("sectionName"));
        sectionValues.put("isValid", section.getInt("isValid"));
        return sectionValues;
    }

    @Override
    public List<ContentGroup> getAllSections() {
        List<ContentGroup> sections = new ArrayList<>();
        Cursor cursor;

        synchronized (dbHelper) {
            openReadable();

            // Returns every valid section in the table's default order. An empty table gives an
            // empty list.
            cursor = db.query("sections", null, "isValid=1", null, null, null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                sections.add(cursorToSection(cursor));
                cursor.moveToNext();
            }
            cursor.close();
            closeHelper();
            return sections;
        }
    }

    @Override
    public List<ContentGroup> getSectionsBySectionId(String sectionId) {
        List<ContentGroup> childSections = new ArrayList<>();
        if (sectionId == null || sectionId.equals("")) {
            return childSections;
        }
        synchronized (dbHelper) {
            openReadable();
            // Matches on the sections' own sectionId with no isValid filter, so the list holds the
            // rows carrying that id.
            Cursor cursor = db.query("sections", null, "sectionId = ?", new String[]{sectionId}, null, null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                childSections.add(cursorToSection(cursor));
                cursor.moveToNext();
            }
            cursor.close();
            closeHelper();
            return childSections;
        }
    }

    @Override
    public void resetSections() {
        synchronized (dbHelper) {
            openWritable();
            // Clears the cache by calling the helper's dropTables and then onCreate on the open
            // writable database, outside any transaction.
            dbHelper.dropTables(db);
            dbHelper.onCreate(db);
            closeHelper();
        }
    }

    public void openReadable() {
        db = dbHelper.getReadableDatabase();
    }

    /**
     * Reads columns 0 to 3 of a full sections row by position, and the last constructor argument
     * is always 0 here.
     */
    public static ContentGroup cursorToSection(Cursor cursor) {
        return new ContentGroup(
                cursor.getLong(0), //id
                cursor.getString(1), //section id
                cursor.getString(2), //title
                cursor.getInt(3),
                0);
    }

    public void openWritable() {
        db = dbHelper.getWritableDatabase();
    }

    public void closeHelper() {
        dbHelper.close();
    }
}
