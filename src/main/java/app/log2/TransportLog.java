/*
 * Thin wrappers over android.util.Log that prefix each tag with "TransportRuntime." and build
 * messages with String.format before logging. For example, debug("Uploader", "sent %d", 3) logs
 * "sent 3" under the tag "TransportRuntime.Uploader".
 */
package app.log2;

import android.util.Log;

public final class TransportLog {
    public static void warn(final String tag, final String format, final Object arg) {
        // If the format and argument do not match, String.format throws before anything is logged.
        Log.w(tagOf(tag), String.format(format, arg));
    }

    public static void debug(final String tag, final String format, final Object arg) {
        Log.d(tagOf(tag), String.format(format, arg));
    }

    public static void debugVarargs(final String tag, final String format, final Object... args) {
        Log.d(tagOf(tag), String.format(format, args));
    }

    public static void info(final String tag, final String msg) {
        Log.i(tagOf(tag), msg);
    }

    public static void error(final String tag, final String msg, final Throwable tr) {
        Log.e(tagOf(tag), msg, tr);
    }

    public static String tagOf(final String untrimmedTag) {
        return "TransportRuntime." + untrimmedTag;
    }
}
