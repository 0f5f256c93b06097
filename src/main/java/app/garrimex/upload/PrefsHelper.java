/*
 * Static wrappers over one app-private SharedPreferences file that initPrefs opens; each writer
 * commits asynchronously with apply(). Until initPrefs runs with a non-null activity, writes are
 * silently dropped and reads return defaults, and later initPrefs calls keep the first handle.
 */
package app.garrimex.upload;

import android.app.Activity;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class PrefsHelper {
    /**
     * Null until initPrefs; every method checks it, so earlier calls are no-ops.
     */
    public static SharedPreferences sharedPrefs;

    public static void initPrefs(Activity activity) {
        if (activity != null && sharedPrefs == null) {
            sharedPrefs = activity.getSharedPreferences("com_ab_shared_preferences", android.content.Context.MODE_PRIVATE);
        }
    }

    public static boolean contains(String key) {
        return sharedPrefs != null && sharedPrefs.contains(key);
    }

    public static void saveString(String key, String value) {
        if (sharedPrefs != null) {
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putString(key, value);
            editor.apply();
        }
    }

    /**
     * Defaults differ by state: a missing key gives "0" once prefs exist but "" before initPrefs,
     * while loadStringDefault gives "" in both cases.
     */
    public static String loadString(String key) {
        if (sharedPrefs != null) {
            return sharedPrefs.getString(key, "0");
        }
        return "";
    }
    public static String loadStringDefault(String key) {
        if (sharedPrefs != null) {
            return sharedPrefs.getString(key, "");
        }
        return "";
    }

    /**
     * Copies the stored set before adding, because the set that getStringSet returns must not be
     * modified in place. Adding a value already present leaves the set unchanged but still writes
     * it.
     */
    public static void addToStringSet(String s, String sharedPrefKey) {
        if (sharedPrefs != null) {
            Set<String> stringSet = new HashSet<>(sharedPrefs.getStringSet(sharedPrefKey, new HashSet<String>()));
            stringSet.add(s);
            SharedPreferences.Editor editor = PrefsHelper.sharedPrefs.edit();
            editor.putStringSet(sharedPrefKey, stringSet);
            editor.apply();
        }
    }

    /**
     * Returns a fresh copy that callers may change without touching storage; it is empty when the
     * key is missing or prefs are not yet initialised.
     */
    public static Set<String> getStringSet2(String sharedPrefKey) {
        Set<String> return_value = new HashSet<>();
        if (sharedPrefs != null) {
            return_value = new HashSet<>(sharedPrefs.getStringSet(sharedPrefKey, new HashSet<String>()));
        }
        return return_value;
    }

    public static void saveInt(String key, int value) {
        if (sharedPrefs != null) {
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putInt(key, value);
            editor.apply();
        }
    }

    public static int loadInt(String key) {
        if (sharedPrefs != null) {
            return sharedPrefs.getInt(key, 0);
        }
        return 0;
    }
    /**
     * The value must be non-null, since it is unboxed for putLong.
     */
    public static void saveLong(String key, Long value) {
        if (sharedPrefs != null) {
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putLong(key, value);
            editor.apply();
        }
    }

    public static long loadLong(String key) {
        if (sharedPrefs != null) {
            return sharedPrefs.getLong(key, 0);
        }
        return 0;
    }

    public static void saveBoolean(String key, boolean isTagFetched) {
        if (sharedPrefs != null) {
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putBoolean(key, isTagFetched);
            editor.apply();
        }
    }

    public static boolean loadBoolean(String key) {
        if (sharedPrefs != null) {
            return sharedPrefs.getBoolean(key, false);
        }
        return false;
    }
}
