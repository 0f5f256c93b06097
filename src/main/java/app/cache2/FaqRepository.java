/*
 * Caches FAQ rows from a JSON feed in the faqs table of the FaqDbHelper database and reads them
 * back as ContentItem objects through the FaqDao methods. SectionRepository.insertSections calls
 * the static insertFaqs and faqValues with its own open database and transaction, while the
 * instance methods open their own connection. Each instance method locks dbHelper, stores the
 * opened database in the db field, queries or updates, copies the rows out and then closes the
 * helper, so db is only meant for use inside that locked block. Lookups by id return an empty
 * ContentItem for a blank id and null when no row matches.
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

import app.cache2.entity.ContentItem;
import app.faq.model.FaqFields;

public class FaqRepository implements FaqDao {

    /**
     * Set by openReadable or openWritable and used right after within the same synchronized block;
     * it still points at the closed database once closeHelper has run.
     */
    public SQLiteDatabase db;
    /**
     * Every method that touches db locks on this helper, so calls on repositories holding the same
     * helper object run one at a time.
     */
    public final FaqDbHelper dbHelper = FaqDbHelper.getInstance();

    /**
     * The indexes follow FaqFields.BASIC_FIELDS rather than the table. The row id is not read, so it
     * is 0L, and the sixth argument is null.
     */
    public static ContentItem cursorToFaqWithoutId(Cursor cursor) {
        return new ContentItem(0L, cursor.getString(0), cursor.getString(1), cursor.getString(2),
                cursor.getString(3), null, cursor.getInt(4), cursor.getInt(5));
    }

    /**
     * Reads a full faqs row, as a null projection returns it, by position: a long id at 0, strings
     * at 1 to 5 and ints at 6 and 7, in the order the ContentItem constructor takes them.
     */
    public static ContentItem cursorToFaq(Cursor cursor) {
        return new ContentItem(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                cursor.getString(4), cursor.getString(5), cursor.getInt(6), cursor.getInt(7));
    }

    @Override
    public List<ContentItem> getValidFaqsBySection(String sectionId) {
        // A null or empty section id returns an empty list without opening the database.
        if (TextUtils.isEmpty(sectionId)) {
            return new ArrayList<>();
        }
        List<ContentItem> faqs = new ArrayList<>();
        synchronized (dbHelper) {
            openReadable();
            Cursor cursor = db.query("faqs", FaqFields.BASIC_FIELDS,
                    "sectionId = ? and isValid=1",
                    new String[]{sectionId},
                    null, null, null);
            // moveToFirst is false for an empty result, so no row is read and the list stays
            // empty.
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    faqs.add(cursorToFaqWithoutId(cursor));
                    cursor.moveToNext();
                }
            }
            // The cursor is closed before the helper, and every row has already been copied into
            // faqs, so the returned list does not depend on the database staying open.
            cursor.close();
            closeHelper();
            return faqs;
        }
    }

    @Override
    public List<ContentItem> searchByBody(String keyword) {
        List<ContentItem> faqs = new ArrayList<>();
        synchronized (dbHelper) {
            openReadable();
            // The keyword is wrapped as %keyword% so LIKE matches it anywhere in the body, and
            // only rows with isValid 1 are returned.
            Cursor cursor = db.query("faqs", null,
                    "isValid=1 and body LIKE ?",
                    new String[]{"%" + keyword + "%"},
                    null, null, null);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    faqs.add(cursorToFaq(cursor));
                    cursor.moveToNext();
                }
            }
            cursor.close();
            closeHelper();
            return faqs;
        }
    }


    @Override
    public void updateHelpful(boolean isHelpful, String faqId) {
        ContentValues values = new ContentValues();
        // A vote is stored as 1 for helpful and -1 for not helpful, while faqValues writes 0 for
        // rows that have not been rated.
        int helpfulValue = isHelpful ? 1 : -1;
        values.put("isHelpFull", helpfulValue);
        synchronized (dbHelper) {
            openWritable();
            // If no row has this faqId nothing changes, and the count of updated rows is not
            // checked.
            db.update("faqs", values, "faqId = ?", new String[]{faqId});
            closeHelper();
        }
    }

    @Override
    public ContentItem getFaqByFaqId(String faqId) {
        // A blank id yields an empty ContentItem, but a non-blank id with no matching row yields
        // null, so callers can receive either result.
        if (TextUtils.isEmpty(faqId)) {
            return new ContentItem();
        }
        ContentItem faq = null;
        synchronized (dbHelper) {
            openReadable();
            Cursor cursor = db.query("faqs", null,
                    "faqId = ?", new String[]{faqId},
                    null, null, null);
            // Only the first matching row is read.
            if (cursor.moveToFirst()) {
                faq = cursorToFaq(cursor);
            }
            cursor.close();
            closeHelper();
            return faq;
        }
    }

    @Override
    public ContentItem getFaqByPublishId(String publishId) {
        if (TextUtils.isEmpty(publishId)) {
            return new ContentItem();
        }
        ContentItem faq = null;
        synchronized (dbHelper) {
            openReadable();
            Cursor cursor = db.query("faqs", null,
                    "publishId = ?", new String[]{publishId},
                    null, null, null);
            if (cursor.moveToFirst()) {
                faq = cursorToFaq(cursor);
            }
            cursor.close();
            closeHelper();
            return faq;
        }
    }


    @Override
    public List<ContentItem> getSearchResults(String keyword) {
        List<ContentItem> contentEntities = new ArrayList<>();
        synchronized (dbHelper) {
            openReadable();
            // Works like searchByBody but matches against the title column.
            Cursor cursor = db.query("faqs", null,
                    "isValid=1 and title LIKE ?",
                    new String[]{"%" + keyword + "%"},
                    null, null, null);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    contentEntities.add(cursorToFaq(cursor));
                    cursor.moveToNext();
                }
            }
            cursor.close();
            closeHelper();
            return contentEntities;
        }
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

    /**
     * Inserts every FAQ of one section into the given database and returns true if at least one
     * has isValid 1. For example, flags 0, 1, 0 insert three rows and return true. It neither
     * opens nor closes db, so the caller's transaction covers these inserts.
     */
    public static boolean insertFaqs(SQLiteDatabase db, String sectionId, JSONArray allFaqs) {
        boolean hasValid = false;
        try {
            for (int i = 0; i < allFaqs.length(); i++) {
                JSONObject faq = allFaqs.getJSONObject(i);
                ContentValues faqValues = faqValues(sectionId, faq);
                db.insert("faqs", null, faqValues);
                // Once a valid FAQ is seen the flag stays true, and isValid is only read to set
                // the flag until then.
                if (!hasValid) {
                    hasValid = faq.getInt("isValid") == 1;
                }
            }
        } catch (JSONException e) {
            // A JSONException stops the loop. FAQs already inserted stay, and the flag as it
            // stands so far is returned.
            e.printStackTrace();
        }
        return hasValid;
    }

    /**
     * Maps one FAQ JSON object to a faqs row: kmContentId becomes faqId, kmMainid becomes
     * publishId, question becomes title and content becomes body, and isHelpFull starts at 0. A
     * missing key throws JSONException.
     */
    public static ContentValues faqValues(String sectionId, JSONObject faq) throws JSONException {
        ContentValues faqValues = new ContentValues();
        faqValues.put("faqId", faq.getString("kmContentId"));
        faqValues.put("publishId", faq.getString("kmMainid"));
        faqValues.put("sectionId", sectionId);
        faqValues.put("title", faq.getString("question"));
        faqValues.put("body", faq.getString("content"));
        faqValues.put("isValid", faq.getInt("isValid"));
        faqValues.put("isHelpFull", 0);
        return faqValues;
    }

}
