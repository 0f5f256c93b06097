package util;

import android.content.res.Resources;

public final class CacheUtils {

    private CacheUtils() {
    }

    /** dp to pixels with the system display density. */
    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
