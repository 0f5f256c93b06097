/*
 * Two ordered lists of FAQ field names; the detail list repeats the six basic names in the same
 * order and then adds update time, update date and image URL.
 */
package app.faq.model;

/**
 * Field name lists for FAQ entries.
 */
public class FaqFields {

    public static final String[] BASIC_FIELDS = {
            "faqId",
            "publishId",
            "sectionId",
            "title",
            "isValid",
            "isHelpFull"
    };

    public static final String[] DETAIL_FIELDS = {
            "faqId",
            "publishId",
            "sectionId",
            "title",
            "isValid",
            "isHelpFull",
            "lastUpdateTime",
            "lastUpdateDate",
            "imgUrl"
    };
}
