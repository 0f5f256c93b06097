package app.popup.theme;

import android.graphics.Color;

/**
 * Colours a popup falls back to when its PopupInfo leaves one unset.
 */
public final class DefaultColors {
    private DefaultColors() {
    }

    /** PopupDialog's navigation bar colour when PopupInfo.navigationBarColor is transparent. */
    public static int getDefaultNavigationBarColor() {
        return Color.BLACK;
    }
}
