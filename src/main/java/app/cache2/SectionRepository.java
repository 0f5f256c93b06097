/*
 * Stores sections and their FAQs, parsed from a JSON array, in the FaqDbHelper database and reads
 * them back as a two-level menu of parent and child sections. insertSections rebuilds the tables
 * in one transaction, writing FAQs through FaqRepository.insertFaqs. For each section with a valid
 * FAQ it also writes a section row holding the parent id, parent title and order numbers.
 * getAllSections lists one entry per parent group first and then the sections without a parent,
 * while getSectionsBySectionId returns the children of one parent. Every method locks dbHelper,
 * opens the database into the db field and closes the helper before returning.
 */
package app.cache2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.garrimex.upload.ChatUtils;
import app.cache2.entity.ContentGroup;
import app.cache2.entity.ParentSectionEntity;

public class SectionRepository implements SectionDao {


    public SQLiteDatabase db;
    /**
     * Locking this helper keeps the shared db field, and the open and close calls of concurrent
     * callers, from interleaving.
     */
    public final FaqDbHelper dbHelper = FaqDbHelper.getInstance();


    @Override
    public ContentGroup getSectionById(String sectionId) {
        // A blank id gives an empty ContentGroup, while an unknown id gives null.
        if (sectionId == null || sectionId.equals("")) {
            return new ContentGroup();
        }
        synchronized (dbHelper) {
            openReadable();
            Cursor cursor = db.query("sections", null, "sectionId = ?", new String[]{sectionId}, null, null, null);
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
     * Returns true if any section row was written. Input in which no section has FAQs changes
     * nothing and returns false.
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
                    JSONArray faqs = section.optJSONArray("faqs");
                    if (faqs != null && faqs.length() > 0) {
                        // the old cache is cleared once, before the first section that has FAQs
                        if (!isReset) {
                            dbHelper.dropTables(db);
                            dbHelper.onCreate(db);
                            isReset = true;
                        }
                        String sectionId = section.getString("sectionId");
                        // FaqRepository.insertFaqs catches its own JSON errors, so a malformed FAQ
                        // only ends that section's FAQ loop. Its result decides whether the
                        // section row is written.
                        if (FaqRepository.insertFaqs(db, sectionId, faqs)) {
                            ContentValues sectionValues = sectionValues(section);
                            db.insert("sections", null, sectionValues);
                            hasValid = true;
                        }
                    }
                }
                db.setTransactionSuccessful();
            } catch (JSONException e) {
                // Reaching here means setTransactionSuccessful was skipped, so endTransaction
                // rolls back the reset and every insert made by this call.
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

        // Without sectionBId the parent id and title are stored as empty strings, which
        // getAllSections treats as a section with no parent.
        if (!section.has("sectionBId")) {
            sectionValues.put("parentSectionId", "");
            sectionValues.put("parentSectionTitle", "");
        } else {
            sectionValues.put("parentSectionId", section.getString("sectionBId"));
            sectionValues.put("parentSectionTitle", section.getString("sectionBName"));
        }

        if (!section.has("sectionBOrderNo")) {
            sectionValues.put("sectionBOrderNo", 0);
        } else {
            String ParentSectionOrderNo = section.getString("sectionBOrderNo");
            // Order numbers arrive as strings. One that ChatUtils.isEmpty judges empty is stored
            // as 0, so a sectionBOrderNo of "" sorts as 0, the same as a missing key, while "3" is
            // stored as 3.
            int ParentSectionOrderNoInt = ChatUtils.isEmpty(ParentSectionOrderNo) ? 0 : Integer.valueOf(ParentSectionOrderNo);
            sectionValues.put("sectionBOrderNo", ParentSectionOrderNoInt);
        }

        if (!section.has("orderNo")) {
            sectionValues.put("orderNo", 0);
        } else {
            String sIndex = section.getString("orderNo");
            int index = ChatUtils.isEmpty(sIndex) ? 0 : Integer.valueOf(sIndex);
            sectionValues.put("orderNo", index);
        }
        return sectionValues;
    }

    @Override
    public List<ContentGroup> getAllSections() {
        List<ContentGroup> sections = new ArrayList<>();
        Cursor cursor;
        Log.e("elva", "查找菜单");
        synchronized (dbHelper) {
            openReadable();
            // Valid sections with a non-empty parent id and title are grouped by parentSectionId.
            // SQLite returns one row per group, ordered by sectionBOrderNo, and each row becomes a
            // ParentSectionEntity placed ahead of the sections without a parent. The literal
            // string (null) is excluded as a parent id.
            try {//优先查询父级菜单
                cursor = db.query("sections", null, "isValid = 1 and parentSectionId !='' and parentSectionId != '(null)' and parentSectionTitle !=''", null,
                        "parentSectionId", null, "sectionBOrderNo");
                if (cursor.moveToFirst()) {
                    Log.e("elva", "找到父级菜单");
                    while (!cursor.isAfterLast()) {
                        sections.add(cursorToParentSection(cursor));
                        cursor.moveToNext();
                    }
                }
                cursor.close();
            } catch (Exception e) {//老逻辑
                // Any exception from the grouped query leads here. The method then returns all
                // valid sections in table order and skips the second query.
                cursor = db.query("sections", null, "isValid = 1", null,
                        null, null, null);
                cursor.moveToFirst();
                Log.e("elva", "老逻辑，找到非父级菜单");

                while (!cursor.isAfterLast()) {
                    sections.add(cursorToSection(cursor));
                    cursor.moveToNext();
                }
                cursor.close();
                closeHelper();
                return sections;
            }
            //没有父级信息的次级菜单，父级默认为空字符串
            cursor = db.query("sections", null, "isValid = 1 and (parentSectionId = 0 or parentSectionId = '' or parentSectionTitle = '')", null,
                    null, null, "orderNo");
            // Sections whose parentSectionId is 0 or empty, or whose parent title is empty, follow
            // the parent entries as plain sections ordered by orderNo. Sections stored without
            // sectionBId have both set to empty strings, so they land here.
            if (cursor.moveToFirst()) {
                Log.e("elva", "找到非父级菜单");
                while (!cursor.isAfterLast()) {
                    sections.add(cursorToSection(cursor));
                    cursor.moveToNext();
                }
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
            // Returns every section whose parentSectionId equals the given id, valid or not, in
            // table order. A blank id returns an empty list without opening the database.
            Cursor cursor = db.query("sections", null, "parentSectionId = ?", new String[]{sectionId}, null, null, null);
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
            // Clears the cache by calling the helper's dropTables and then onCreate on the
            // writable database, outside any transaction.
            dbHelper.dropTables(db);
            dbHelper.onCreate(db);
            closeHelper();
        }
    }

    /**
     * Reads the id, section id, title and the int at column 3 by position, plus the int at column
     * 7, so it depends on the column order of the sections table.
     */
    public static ContentGroup cursorToSection(Cursor cursor) {
        return new ContentGroup(
                cursor.getLong(0), //id
                cursor.getString(1), //section id
                cursor.getString(2), //title
                cursor.getInt(3),
                cursor.getInt(7));
    }

    /**
     * Builds a parent menu entry from the row that represents its group: the id at 0, the strings
     * at columns 4 and 5, the int at 3 and the order number at 6.
     */
    public static ParentSectionEntity cursorToParentSection(Cursor cursor) {
        return new ParentSectionEntity(
                cursor.getLong(0), //id
                cursor.getString(4),
                cursor.getString(5),
                cursor.getInt(3),
                cursor.getInt(6)); //order no
    }

    public void openWritable() {
        db = dbHelper.getWritableDatabase();
    }

    public void openReadable() {
        db = dbHelper.getReadableDatabase();
    }

    public void closeHelper() {
        dbHelper.close();
    }
}
