package tracker.ext;

import android.util.Log;

public final class EasyTrackerLogger {

    public static final EasyTrackerLogger INSTANCE = new EasyTrackerLogger();

    /**
     * Static, so setting it through any instance affects every caller; false by default, so
     * nothing logs.
     */
    public static boolean debugEnabled;

    public EasyTrackerLogger() {

    }

    public final void setDebugEnabled(boolean z) {
        debugEnabled = z;
    }

    public final void verbose(String msg, Throwable throwable) {
        if (debugEnabled) {
            Log.v("EasyTracker", msg, throwable);
        }
    }

    public static void verbose$default(EasyTrackerLogger easyTrackerLogger, String str, Throwable th, int i, Object obj) {
        // Bit 2 of the mask drops the throwable; the last argument is ignored.
        if ((i & 2) != 0) {
            th = null;
        }
        easyTrackerLogger.verbose(str, th);
    }

    public final void debug(String msg, Throwable throwable) {
        if (debugEnabled) {
            Log.d("EasyTracker", msg, throwable);
        }
    }

    public static void debug(EasyTrackerLogger easyTrackerLogger, String str, Throwable th, int i, Object obj) {
        // Bit 2 of the mask drops the throwable; the last argument is ignored.
        if ((i & 2) != 0) {
            th = null;
        }
        easyTrackerLogger.debug(str, th);
    }
}
