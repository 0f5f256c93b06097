package app.cache2.entity;

/**
 * One FAQ row of the "faqs" table (FaqDbHelper, ModuleFaqDbHelper): the repositories build it from
 * a cursor, the lists, the search and the chatbot read it.
 */
public class ContentItem {
    public long rowId;
    public String faqId;
    public String publishId;
    public String sectionId;
    public String title;
    public String body;
    public int isValid;
    public int isHelpFull;
    public String lastUpdateTime;
    public String lastUpdateDate;
    public String imgUrl;
    public int matchCount;

    public ContentItem() {
    }

    public ContentItem(long rowId, String faqId, String publishId, String sectionId, String title,
                       String body, int isValid, int isHelpFull) {
        this.rowId = rowId;
        this.faqId = faqId;
        this.publishId = publishId;
        this.sectionId = sectionId;
        this.title = title;
        this.body = body;
        this.isValid = isValid;
        this.isHelpFull = isHelpFull;
    }

    public ContentItem(long rowId, String faqId, String publishId, String sectionId, String title,
                       String body, int isValid, int isHelpFull, String lastUpdateTime,
                       String lastUpdateDate, String imgUrl) {
        this(rowId, faqId, publishId, sectionId, title, body, isValid, isHelpFull);
        this.lastUpdateTime = lastUpdateTime;
        this.lastUpdateDate = lastUpdateDate;
        this.imgUrl = imgUrl;
    }

    /** The published id, the one the FAQ pages and the chatbot pass around. */
    public String getId() {
        return publishId;
    }

    /** The FAQ's own key (kmContentId). */
    public String getKey() {
        return faqId;
    }

    public String getSectionId() {
        return sectionId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return body;
    }

    public String getImageUrl() {
        return imgUrl;
    }

    public String getDate() {
        return lastUpdateDate;
    }

    public int getHelpful() {
        return isHelpFull;
    }

    public int getMatchCount() {
        return matchCount;
    }

    public void setMatchCount(int matchCount) {
        this.matchCount = matchCount;
    }
}
