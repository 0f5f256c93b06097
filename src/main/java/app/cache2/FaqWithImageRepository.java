/*
 * Caches FAQs together with their last-update time, date and image URL in the faqs table of the
 * ModuleFaqDbHelper database and reads them back as ContentItem objects through FaqDao.
 * LiteSectionRepository.insertSections calls the static insertFaqs and faqValues inside its own
 * transaction, passing each section's image URL as the fallback for FAQs that have none. The
 * instance methods lock dbHelper, open it into the shared db field, read or update, copy the
 * results out and close the helper before returning. The two search methods never query and return
 * a new empty list.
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

import app.garrimex.upload.ChatUtils;
import app.cache2.entity.ContentItem;
import app.faq.model.FaqFields;

public class FaqWithImageRepository implements FaqDao {

    public SQLiteDatabase db;
    /**
     * Every database method here locks this helper, so calls on repositories that hold the same
     * helper object run one at a time.
     */
    public final ModuleFaqDbHelper dbHelper = ModuleFaqDbHelper.getInstance();

    /**
     * The indexes follow FaqFields.DETAIL_FIELDS. The last three are the extra text
     * columns, and the row id is fixed at 0L.
     */
    public static ContentItem cursorToFaqWithoutId(Cursor cursor) {
        return new ContentItem(0L, cursor.getString(0), cursor.getString(1), cursor.getString(2),
                cursor.getString(3), null, cursor.getInt(4), cursor.getInt(5), cursor.getString(6), cursor.getString(7),
                cursor.getString(8));
    }

    /**
     * Reads a full faqs row by position: the id at 0, strings at 1 to 5, ints at 6 and 7, and the
     * three extra text columns at 8 to 10.
     */
    public static ContentItem cursorToFaq(Cursor cursor) {
        return new ContentItem(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                cursor.getString(4), cursor.getString(5), cursor.getInt(6), cursor.getInt(7), cursor.getString(8),
                cursor.getString(9), cursor.getString(10));
    }

    @Override
    public List<ContentItem> getValidFaqsBySection(String sectionId) {
        // A null or empty section id returns an empty list without touching the database.
        if (TextUtils.isEmpty(sectionId)) {
            return new ArrayList<>();
        }
        List<ContentItem> faqs = new ArrayList<>();
        synchronized (dbHelper) {
            openReadable();
            // Only valid FAQs of the section are read, using the DETAIL_FIELDS projection whose
            // column order cursorToFaqWithoutId relies on.
            Cursor cursor = db.query("faqs", FaqFields.DETAIL_FIELDS,
                    "sectionId = ? and isValid=1",
                    new String[]{sectionId},
                    null, null, null);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    faqs.add(cursorToFaqWithoutId(cursor));
                    cursor.moveToNext();
                }
            }
            cursor.close();
            // Rows are copied into faqs before the helper closes, so the returned list stays
            // usable afterwards.
            closeHelper();
            return faqs;
        }
    }

    @Override
    public List<ContentItem> searchByBody(String keyword) {
        // Returns a new empty list for any keyword without opening the database.
        return new ArrayList<>();
    }


    @Override
    public void updateHelpful(boolean isHelpful, String faqId) {
        ContentValues values = new ContentValues();
        // Stores 1 for helpful and -1 otherwise, replacing the 0 that faqValues writes at insert
        // time.
        int helpfulValue = isHelpful ? 1 : -1;
        values.put("isHelpFull", helpfulValue);
        synchronized (dbHelper) {
            openWritable();
            db.update("faqs", values, "faqId = ?", new String[]{faqId});
            closeHelper();
        }
    }

    @Override
    public ContentItem getFaqByFaqId(String faqId) {
        // A blank id gives an empty ContentItem, while an id with no stored row gives null.
        if (TextUtils.isEmpty(faqId)) {
            return new ContentItem();
        }
        ContentItem faq = null;
        synchronized (dbHelper) {
            openReadable();
            Cursor cursor = db.query("faqs", null,
                    "faqId = ?", new String[]{faqId},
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
        return new ArrayList<>();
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
     * Inserts every FAQ of one section into the caller's database, passes defaultImgUrl on to
     * faqValues for each row, and returns whether any FAQ has isValid 1. It does not open, close
     * or commit db.
     */
    public static boolean insertFaqs(SQLiteDatabase db, String sectionId, JSONArray allFaqs, String defaultImgUrl) {
        boolean hasValid = false;
        try {
            for (int i = 0; i < allFaqs.length(); i++) {
                JSONObject faq = allFaqs.getJSONObject(i);
                ContentValues faqValues = faqValues(sectionId, faq, defaultImgUrl);
                db.insert("faqs", null, faqValues);
                if (!hasValid) {
                    hasValid = faq.getInt("isValid") == 1;
                }
            }
        } catch (JSONException e) {
            // On a JSONException the remaining FAQs are skipped. Rows already inserted are kept,
            // and the flag as found so far is returned.
            e.printStackTrace();
        }
        return hasValid;
    }

    public static ContentValues faqValues(String sectionId, JSONObject faq, String defaultImgUrl) throws JSONException {
        ContentValues faqValues = new ContentValues();
        faqValues.put("faqId", faq.getString("kmContentId"));
        faqValues.put("publishId", faq.getString("kmMainid"));
        faqValues.put("sectionId", sectionId);
        faqValues.put("title", faq.getString("question"));
        faqValues.put("body", faq.getString("content"));
        faqValues.put("isValid", faq.getInt("isValid"));
        faqValues.put("isHelpFull", 0);
        // These three optional keys default to an empty string when absent, whereas the keys read
        // with getString above are required and throw if missing.
        String lastUpdateTime = faq.has("lastUpdateTime") ? faq.getString("lastUpdateTime") : "";
        String lastUpdateDate = faq.has("lastUpdateDate") ? faq.getString("lastUpdateDate") : "";
        String imgUrl = faq.has("imgUrl") ? faq.getString("imgUrl") : "";
        // The section default fills in the image only when the FAQ has none. For example, an
        // absent imgUrl with a non-empty default stores the default, and an FAQ's own non-empty
        // imgUrl always wins.
        if (ChatUtils.isEmpty(imgUrl) && !ChatUtils.isEmpty(defaultImgUrl)) {
            imgUrl = defaultImgUrl;
        }
        faqValues.put("lastUpdateTime", lastUpdateTime);
        faqValues.put("lastUpdateDate", lastUpdateDate);
        faqValues.put("imgUrl", imgUrl);
        return faqValues;
    }
}
