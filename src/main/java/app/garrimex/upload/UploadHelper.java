package app.garrimex.upload;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Locale;

/**
 * Helpers of the chat screens: the keyboard, the store page and the language codes the help
 * centre uses.
 */
public class UploadHelper {
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Opens the app's store page (a good rating offers a store review). */
    public static void openStoreListing(Activity activity) {
        if (activity == null) {
            return;
        }
        Uri market = Uri.parse("market://details?id=" + activity.getPackageName());
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, market));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }

    /**
     * The help centre's language code for a locale: "en_US" gives "en", Chinese keeps its script
     * ("zh_CN" "zh_CN", "zh_TW"/"zh_HK" "zh_TW").
     */
    public static String normalizeLanguageForServer(String language) {
        if (language == null || language.isEmpty()) {
            return "en";
        }
        String lang = language.replace('-', '_');
        String lower = lang.toLowerCase(Locale.ROOT);
        if (lower.startsWith("zh")) {
            return lower.contains("tw") || lower.contains("hk") || lower.contains("hant") ? "zh_TW" : "zh_CN";
        }
        int cut = lang.indexOf('_');
        return (cut < 0 ? lang : lang.substring(0, cut)).toLowerCase(Locale.ROOT);
    }

    /** The locale string the SDK's resources are loaded for ("zh_CN" stays, "en" stays). */
    public static String normalizeUploadLanguage(String language) {
        return normalizeLanguageForServer(language);
    }
}
