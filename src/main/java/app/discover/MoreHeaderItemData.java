package app.discover;

import android.graphics.Typeface;

/**
 * The "more" chip of the discover tab bar (new class): highlighted while the selected tab is
 * folded away.
 */
public class MoreHeaderItemData {
    public boolean highlight;
    private final Typeface selectedTypeface;
    private final Typeface normalTypeface;

    public MoreHeaderItemData(Typeface selectedTypeface, Typeface normalTypeface) {
        this.selectedTypeface = selectedTypeface;
        this.normalTypeface = normalTypeface;
    }

    public boolean isSelected() {
        return highlight;
    }

    public Typeface getSelectedTypeface() {
        return selectedTypeface;
    }

    public Typeface getNormalTypeface() {
        return normalTypeface;
    }
}
