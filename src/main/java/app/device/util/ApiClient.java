package app.device.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen and system bar sizes, read by app.popup.PopupDialog.
 */
public final class ApiClient {
    private ApiClient() {
    }

    /** The system's navigation bar height in pixels, 0 when it declares none. */
    public static int getNavigationBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id != 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
