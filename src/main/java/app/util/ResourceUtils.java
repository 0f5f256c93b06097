/*
 * Resource and screen lookups read through the application Context held by AppContext, so callers
 * pass only ids or dp values. Density conversion is the exception and uses the system Resources.
 */
package app.util;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import app.context.AppContext;

public final class ResourceUtils {

    public static String getPluralString(int resId, long nums) {
        Resources resources = AppContext.getContext().getResources();
        // The count is cast to int and passed both to choose the plural form and as the format
        // argument. In English, for example, 3 picks the other form and fills its %d with 3.
        return resources.getQuantityString(resId, (int)nums, (int)nums);
    }

    public static String getFormattedString(@StringRes int resId, Object... args) {
        final String pattern = AppContext.getContext().getString(resId);
        // Formats with String.format in the default locale; extra args are ignored and missing
        // ones throw.
        return String.format(pattern, args);
    }

    public static int dpToPx(float dp) {
        // Uses the system display density, not the app Context's, and rounds half up. For example,
        // 3dp at density 1.5 is 4.5, plus 0.5 gives 5.
        float density = Resources.getSystem().getDisplayMetrics().density;
        float v = dp * density;
        return (int) (v + 0.5f);
    }

    public static Drawable getDrawable(@DrawableRes int drawableId) {
        return ContextCompat.getDrawable(AppContext.getContext(), drawableId);
    }

    public static ColorStateList getColorStateList(@ColorRes int colorId) {
        return ContextCompat.getColorStateList(AppContext.getContext(), colorId);
    }

    public static int getColor(@ColorRes int colorId) {
        return ContextCompat.getColor(AppContext.getContext(), colorId);
    }

    public static int getDimenPixels(@DimenRes int id) {
        // The size is rounded to whole pixels, and any non-zero size becomes at least 1 pixel.
        return AppContext.getContext().getResources().getDimensionPixelSize(id);
    }

    public static String getString(@StringRes int id) {
        return AppContext.getContext().getString(id);
    }

    public static String getString(@StringRes int id, Object... args) {
        return AppContext.getContext().getString(id, args);
    }

    public static int getScreenHeight() {
        return AppContext.getContext().getResources().getDisplayMetrics().heightPixels;
    }
    public static int getScreenWidth() {
        return AppContext.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    // The members below are the same lookups under the names the callers of ResourceUtil use.

    public static int dp(float dp) {
        return dpToPx(dp);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dpToPixels(float dp) {
        return dpToPx(dp);
    }

    /**
     * Takes a dp value, not a dimen id, and converts it with dpToPx.
     */
    public static int getDimenPixelsFloat(float dp) {
        return dpToPx(dp);
    }

    public static String string2(@StringRes int id) {
        return getString(id);
    }

    public static String getString2(@StringRes int id) {
        return getString(id);
    }

    public static String getFormatString(@StringRes int resId, Object... args) {
        return getFormattedString(resId, args);
    }

    public static String getStringFormat(@StringRes int resId, Object... args) {
        return getFormattedString(resId, args);
    }

    public static int getStatusBarHeight() {
        Resources resources = AppContext.getContext().getResources();
        // Looks up the platform's own status_bar_height dimen by name; an id of 0 means it was not
        // found and gives 0.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * A tablet is a screen at least 600dp wide on its shorter side.
     */
    public static boolean isTablet() {
        return AppContext.getContext().getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

}
