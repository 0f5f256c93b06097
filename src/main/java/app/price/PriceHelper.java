package app.price;

import android.app.ActivityManager;

/**
 * Tells IMManager whether the app is in front of the user, in which case no message notification
 * is shown.
 */
public final class PriceHelper {

    private PriceHelper() {
    }

    /**
     * @return true while this process runs a visible or foreground activity
     */
    public static boolean setUid() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
    }
}
