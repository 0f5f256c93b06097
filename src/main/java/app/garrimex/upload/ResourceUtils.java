/*
 * Converts dp to pixels and reports screen size and size class from the given context's resources.
 */
package app.garrimex.upload;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * Screen and resource helpers of the support SDK's views, on the given context.
 */
public class ResourceUtils {
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest: 10dp at density 2.625 gives 26.25 +
        // 0.5 = 26.75, so 26 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** A large or extra-large screen. */
    public static boolean isTablet(Context context) {
        // Keeps only the size bits of screenLayout; large and xlarge pass, small and normal don't.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** At least 600dp on the short side. */
    public static boolean isLargeScreen(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Dividing pixels by density gives dp: 1080x2340 at density 2.75 has a short side of about
        // 392dp, so it is not large.
        return Math.min(dm.widthPixels, dm.heightPixels) / dm.density >= 600;
    }

    public static int getIdentifier(Context context, String type, String name) {
        // Looks name up under type in the app's own package; 0 means no such resource.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
