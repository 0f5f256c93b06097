package app.discover;

import android.graphics.Typeface;

/**
 * One language chip of the discover tab bar (new class): the tab's title and key, whether it
 * needs VIP, and the typefaces for its selected and normal looks.
 */
public class LanguageHeaderItemData {
    public String title;
    public String key;
    public int privilege;
    public boolean selected;
    private final Typeface selectedTypeface;
    private final Typeface normalTypeface;

    public LanguageHeaderItemData(String title, String key, int privilege,
                                  Typeface selectedTypeface, Typeface normalTypeface) {
        this.title = title;
        this.key = key;
        this.privilege = privilege;
        this.selectedTypeface = selectedTypeface;
        this.normalTypeface = normalTypeface;
    }

    public String getTitle() {
        return title;
    }

    /** The tab key, sent as the anchor list type. */
    public String getTabId() {
        return key;
    }

    public boolean needsVip() {
        return privilege == 1;
    }

    public boolean isSelected() {
        return selected;
    }

    public Typeface getSelectedTypeface() {
        return selectedTypeface;
    }

    public Typeface getNormalTypeface() {
        return normalTypeface;
    }
}
