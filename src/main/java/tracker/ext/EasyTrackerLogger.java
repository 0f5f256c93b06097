/*
 * Tracker logging under the tag EasyTracker: verbose and debug messages reach Android Log only
 * while a static flag is set. The static overloads that take a mask apply default arguments before
 * delegating, and they clear the throwable when bit 2 is set.
 */
package tracker.ext;

import android.util.Log;

public final class EasyTrackerLogger {

    public static final EasyTrackerLogger INSTANCE = new EasyTrackerLogger();

    /**
     * Static and false by default, so calling setDebugEnabled on any instance changes it for all
     * of them.
     */
    public static boolean debugEnabled;

    public EasyTrackerLogger() {

    }

    public final void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public final void verbose(String msg, Throwable throwable) {
        if (debugEnabled) {
            Log.v("EasyTracker", msg, throwable);
        }
    }

    public static void verbose$default(EasyTrackerLogger easyTrackerLogger, String msg, Throwable throwable, int mask, Object unused) {
        // For example, mask 2 logs with a null throwable, while mask 0 keeps the one passed in.
        if ((mask & 2) != 0) {
            throwable = null;
        }
        easyTrackerLogger.verbose(msg, throwable);
    }

    public final void debug(String msg, Throwable throwable) {
        if (debugEnabled) {
            Log.d("EasyTracker", msg, throwable);
        }
    }

    public static void debug(EasyTrackerLogger easyTrackerLogger, String msg, Throwable throwable, int mask, Object unused) {
        if ((mask & 2) != 0) {
            throwable = null;
        }
        easyTrackerLogger.debug(msg, throwable);
    }
}
