package app.cache2.entity;

/**
 * One FAQ section row of the "sections" table, listed by the help centre.
 */
public class ContentGroup {
    public long rowId;
    public String sectionId;
    public String title;
    public int isValid;
    public int sortOrder;
    public int matchCount;

    public ContentGroup() {
    }

    public ContentGroup(long rowId, String sectionId, String title, int isValid, int sortOrder) {
        this.rowId = rowId;
        this.sectionId = sectionId;
        this.title = title;
        this.isValid = isValid;
        this.sortOrder = sortOrder;
    }

    public String getId() {
        return sectionId;
    }

    public String getTitle() {
        return title;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public int getMatchCount() {
        return matchCount;
    }

    public void setMatchCount(int matchCount) {
        this.matchCount = matchCount;
    }

    /** False for a plain section; a parent section holds other sections rather than FAQs. */
    public boolean isParent() {
        return false;
    }
}
