/*
 * Formats and logs messages under one fixed tag at info, warning or error level, optionally with a
 * throwable. Each level method builds its text through message, so every level formats the same
 * way.
 */
package app.play.protocol;

import android.util.Log;

import java.util.Locale;

/**
 * Logger with one tag: messages are format strings with their arguments.
 */
public final class UpdateListener {
    public final String tag;

    public UpdateListener(String tag) {
        this.tag = tag;
    }

    public final void onEvent(String format, Object... args) {
        Log.i(tag, message(format, args));
    }

    public final void warn(String format, Object... args) {
        Log.w(tag, message(format, args));
    }

    public final void error(String format, Object... args) {
        Log.e(tag, message(format, args));
    }

    public final void error(Throwable throwable, String format, Object... args) {
        Log.e(tag, message(format, args), throwable);
    }

    /**
     * With no arguments the format is returned as it is, so a message holding a literal % is not
     * parsed. Locale.US keeps numbers the same on any device, e.g. message("%d items", 3) gives "3
     * items".
     */
    private static String message(String format, Object... args) {
        return args.length > 0 ? String.format(Locale.US, format, args) : format;
    }
}
