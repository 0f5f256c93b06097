/*
 * Reads and writes FAQ rows in the "faqs" table of the database behind the shared FaqDbHelper
 * instance. Each query or update locks the helper, opens a database into the db field, runs,
 * closes its cursor and then closes the helper. SectionDaoImpl locks the same helper, so database
 * work in both classes runs one call at a time. Rows become ContentItem objects through
 * cursorToFaq, for full table rows, or cursorToFaqNoId, for the FaqFields.BASIC_FIELDS projection.
 * The static saveFaqs and toContentValues write JSON FAQ arrays through a database handle the
 * caller already holds, as SectionDaoImpl.saveSections does inside its transaction.
 */
package app.cache2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.faq.model.FaqFields;
import app.cache2.entity.ContentItem;

public class FaqDaoImpl implements FaqDao {
    /**
     * The shared helper is also the lock object for every database call here and in
     * SectionDaoImpl.
     */
    public final FaqDbHelper helper;
    /**
     * Set by openReadableDb or openWritableDb at the start of each synchronized block, and used
     * only until closeDb at its end.
     */
    public SQLiteDatabase db;

    public FaqDaoImpl() {
        helper = FaqDbHelper.getInstance();
    }

    @Override
    public List<ContentItem> getValidFaqsBySection(String sectionId) {
        // A null or empty id returns a new empty list without opening the database.
        if (TextUtils.isEmpty(sectionId)) {
            return new ArrayList<>();
        }
        final List<ContentItem> faqs = new ArrayList<>();

        synchronized (helper) {
            openReadableDb();
            // Only the section's rows with isValid=1 are returned, so FAQs stored as invalid stay
            // hidden here.
            Cursor cursor = db.query("faqs",
                    FaqFields.BASIC_FIELDS,
                    "sectionId = ? and isValid=1",
                    new String[]{sectionId},
                    null, null, null);

            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    // Positions here follow FaqFields.BASIC_FIELDS, not the table order; see
                    // cursorToFaqNoId.
                    final ContentItem faq = cursorToFaqNoId(cursor);
                    faqs.add(faq);
                    cursor.moveToNext();
                }
            }
            cursor.close();

            closeDb();
        }

        return faqs;
    }

    @Override
    public List<ContentItem> getFaqsBySection(String sectionId) {
        return new ArrayList<>();
    }

    @Override
    public void updateHelpful(boolean isHelpful, String faqId) {
        final ContentValues values = new ContentValues();
        // A helpful vote is stored as 1 and an unhelpful one as -1, while toContentValues stores 0
        // for rows with no vote; every row with this faqId is updated.
        values.put("isHelpFull", isHelpful ? 1 : -1);
        synchronized (helper) {
            openWritableDb();
            db.update("faqs", values, "faqId = ?", new String[]{faqId});
            closeDb();
        }
    }

    @Override
    public ContentItem getFaqByFaqId(String faqId) {
        // A null or empty id gives a blank ContentItem, but an id with no matching row gives null,
        // so callers must handle both results.
        if (TextUtils.isEmpty(faqId)) {
            return new ContentItem();
        }
        ContentItem faq = null;
        synchronized (helper) {
            openReadableDb();
            // A null column list returns all columns in table order, which cursorToFaq reads by
            // position; only the first matching row is used.
            Cursor cursor = db.query("faqs", null, "faqId = ?", new String[]{faqId},
                    null, null, null);

            if (cursor.moveToFirst()) {
                faq = cursorToFaq(cursor);
            }
            cursor.close();

            closeDb();
        }

        return faq;
    }


    /**
     * Closes the helper's open database; each method calls this last, so the next call opens it
     * again.
     */
    public void closeDb() {
        helper.close();
    }

    public void openWritableDb() {
        db = helper.getWritableDatabase();
    }

    public void openReadableDb() {
        db = helper.getReadableDatabase();
    }

    @Override
    public List<ContentItem> getSearchResults(String searchContent) {
        return new ArrayList<>();
    }

    @Override
    public ContentItem getFaqByPublishId(String publishId) {
        // As in getFaqByFaqId: a blank item for an empty id, null when no row matches.
        if (TextUtils.isEmpty(publishId)) {
            return new ContentItem();
        }
        ContentItem faq = null;
        synchronized (helper) {
            openReadableDb();
            Cursor cursor = db.query("faqs", null, "publishId = ?", new String[]{publishId},
                    null, null, null);

            if (cursor.moveToFirst()) {
                faq = cursorToFaq(cursor);
            }
            cursor.close();

            closeDb();
        }

        return faq;
    }

    public static ContentItem cursorToFaqNoId(Cursor cursor) {
        // Reads positions 0 to 5 of the FaqFields.BASIC_FIELDS projection. The id is fixed at 0 and the
        // sixth argument at null.
        return new ContentItem(0L, cursor.getString(0), cursor.getString(1),
                cursor.getString(2), cursor.getString(3), null,
                cursor.getInt(4), cursor.getInt(5));
    }

    /**
     * Positions follow the table order from FaqDbHelper.onCreate: _id, faqId, publishId,
     * sectionId, title, body, isValid, isHelpFull.
     */
    public static ContentItem cursorToFaq(Cursor cursor) {
        return new ContentItem(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                cursor.getString(3), cursor.getString(4), cursor.getString(5),
                cursor.getInt(6), cursor.getInt(7));
    }

    /**
     * Inserts each FAQ under section sid without locking, opening or closing, and returns true
     * once any FAQ has isValid 1. For isValid values 0, 1, 0 the flag turns true at the second and
     * stays true. A JSONException ends the loop, but rows already inserted are kept.
     */
    public static boolean saveFaqs(SQLiteDatabase db, String sid, JSONArray faqs) {
        boolean hasValidFaq = false;
        try {
            for (int i = 0; i < faqs.length(); i++) {
                final JSONObject faq = faqs.getJSONObject(i);
                // The row is inserted before isValid is checked, so invalid FAQs are stored too.
                db.insert("faqs", null, toContentValues(sid, faq));
                if (!hasValidFaq) {
                    if (faq.getInt("isValid") == 1) {
                        hasValidFaq = true;
                    } else {
                        hasValidFaq = false;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return hasValidFaq;
    }

    /**
     * Maps kmContentId to faqId, kmMainid to publishId, question to title and content to body. A
     * missing key throws JSONException, which saveFaqs catches.
     */
    public static ContentValues toContentValues(String sid, JSONObject faq)
            throws JSONException {
        final ContentValues values = new ContentValues();
        values.put("faqId", faq.getString("kmContentId"));
        values.put("publishId", faq.getString("kmMainid"));
        values.put("sectionId", sid);
        values.put("title", faq.getString("question"));
        values.put("body", faq.getString("content"));
        values.put("isValid", faq.getInt("isValid"));
        values.put("isHelpFull", 0);

        return values;
    }
}
