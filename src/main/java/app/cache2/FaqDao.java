package app.cache2;

import java.util.List;

import faqentity.ContentItem;

public interface FaqDao {


    public List<ContentItem> getValidFaqsBySection(String sectionId);

    public List<ContentItem> getFaqsBySection(String str);

    /**
     * Marks the FAQ as helpful or not. Every row with that faqId is changed.
     */
    public void updateHelpful(boolean isHelpful, String faqId);

    public List<ContentItem> getSearchResults(String searchContent);

    public ContentItem getFaqByFaqId(String faqId);

    public ContentItem getFaqByPublishId(String publishId);
}
