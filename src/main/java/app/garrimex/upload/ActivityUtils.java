package app.garrimex.upload;

import android.app.Activity;

/**
 * Whether a screen of the support SDK is the one the user sees.
 */
public class ActivityUtils {
    /** True when activity is of the named class and showing (not finishing, has window focus). */
    public static boolean isTopActivityNamed(String className, Activity activity) {
        return activity != null && activity.getClass().getName().equals(className)
                && !activity.isFinishing() && activity.hasWindowFocus();
    }
}
