/*
 * A static wrapper around android.util.Log that filters messages by an on/off switch and a minimum
 * priority. Each method returns early unless enabled is true, drops a null message (or, for
 * throwable variants, only when both message and throwable are null), and then writes only if the
 * static level is at or below the Android priority of that method. Logging stays off until
 * enable() is called, and enable() also lowers the level to DEBUG.
 */
package app.util3;

import android.util.Log;

@SuppressWarnings({ "WeakerAccess", "SameParameterValue" })
public class AppLogger {

	// The default of INFO drops verbose and debug calls until setLevel or enable() lowers it.
	public static int level = Log.INFO;
	// Every public logging method checks this first, so nothing reaches Log while it is false.
	public static boolean enabled = false;

	public static void debug(String subModule, String message) {

		if (!enabled) {
			return;
		}
		if (message == null)
			return;
		if (level <= Log.DEBUG)
			Log.d(subModule, message);
	}

	public static void debug(String subModule, String message, Throwable t) {
		if (!enabled)
			return;
		// A call with only a throwable still logs, with a null message.
		if (message == null && t == null)
			return;
		if (level <= Log.DEBUG)
			Log.d(subModule, message, t);
	}

	public static void error(String subModule, String message, Throwable throwable) {
		if (!enabled) {
			return;
		}
		if (message == null && throwable == null) {
			return;
		}
		if (level <= Log.ERROR) {
			Log.e(subModule, message, throwable);
		}
	}

	public static void warn(String subModule, String message, Throwable throwable) {
		if (!enabled)
			return;
		if (message == null && throwable == null)
			return;
		if (level <= Log.WARN)
			Log.w(subModule, message, throwable);
	}

	public static void warn(String subModule, String message) {
		if (!enabled)
			return;
		if (message == null)
			return;
		if (level <= Log.WARN)
			Log.w(subModule, message);
	}

	public static void verbose2(String subModule, Object... data) {
		if (!enabled)
			return;
		if (data == null) {
			return;
		}
		// With enable() alone, level is DEBUG, so this stays false until setLevel(Log.VERBOSE) is
		// called.
		if (level <= Log.VERBOSE) {
			Log.v(subModule, format(data));
		}
	}

	public static void verbose(String subModule, Object... data) {
		if (!enabled)
			return;
		if (data == null) {
			return;
		}
		if (level <= Log.VERBOSE) {
			Log.v(subModule, format(data));
		}
	}

	public static void verbose(String subModule, String message) {
		if (!enabled)
			return;
		if (message == null)
			return;
		if (level <= Log.VERBOSE)
			Log.v(subModule, message);
	}

	public static void info(String subModule, String message) {
		if (!enabled)
			return;
		if (message == null)
			return;
		if (level <= Log.INFO)
			Log.i(subModule, message);
	}

	public static void error(String subModule, String message) {
		if (!enabled)
			return;
		if (message == null)
			return;
		if (level <= Log.ERROR)
			Log.e(subModule, message);
	}

	// The no-tag overloads use the fixed tag "Logger".
	public static void debug(String message) {
		if (!enabled) {
			return;
		}
		debug("Logger", message);
	}

	public static void error(String message) {
		if (!enabled) {
			return;
		}
		error("Logger", message);
	}

	public static void setLevel(int level) {

		AppLogger.level = level;
	}

	public static boolean isDebugLevel() {
		return level <= Log.DEBUG;
	}

	// Each item is followed by one space, and null items become " null ", so ("a", null, 3) yields
	// "a  null  3 "; a null or empty array yields "".
	public static String format(Object... data) {

		if (data == null || data.length == 0) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (Object o : data) {
			if (o != null) {
				sb.append(o.toString());
			} else {
				sb.append(" null ");
			}
			sb.append(" ");
		}
		return sb.toString();
	}

	// Any level set earlier is overwritten with DEBUG, so call setLevel after this if a different
	// level is wanted.
	public static void enable() {
		enabled = true;
		setLevel(Log.DEBUG);
	}

	public static boolean isEnabled() {
		return enabled;
	}
}
