package app.cache2;

import java.util.List;


import app.cache2.entity.ContentItem;

public interface FaqDao {


    public List<ContentItem> getValidFaqsBySection(String sectionId);

    /** The FAQs of a section, valid or not; repositories that keep only the valid ones answer those. */
    public default List<ContentItem> getFaqsBySection(String sectionId) {
        return getValidFaqsBySection(sectionId);
    }

    /**
     * Marks the FAQ as helpful or not. Every row with that faqId is changed.
     */
    public void updateHelpful(boolean isHelpful, String faqId);

    public List<ContentItem> getSearchResults(String searchContent);

    /** Searches the answers rather than the questions; by default the questions. */
    public default List<ContentItem> searchByBody(String keyword) {
        return getSearchResults(keyword);
    }

    public ContentItem getFaqByFaqId(String faqId);

    public ContentItem getFaqByPublishId(String publishId);
}
