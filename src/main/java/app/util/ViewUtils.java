/*
 * Static helpers for screen and status bar sizes, soft keyboard height, compound drawables,
 * dialogs and starting outside screens. Several read from AppContext instead of a passed context.
 * DISPLAY_HEIGHT is taken from AppContext when the class loads, so AppContext must be ready before
 * ViewUtils is first used. saveSoftInputHeight writes the ConfigStore key that getSoftInputHeight
 * reads. getRealScreenHeight caches into cachedRealHeight, and getSafeScreenHeight builds on it.
 */
package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.Objects;

import app.R;
import app.config.ConfigStore;
import app.context.AppContext;

/**
 * view的Util类
 */
public final class ViewUtils {
    /**
     * Read once when the class loads, so later changes such as rotation don't update it;
     * getDisplayHeight reads the current value on each call.
     */
    public static final int DISPLAY_HEIGHT = getDisplayHeight();
    /**
     * Stays 0 until getRealScreenHeight succeeds; a value below DISPLAY_HEIGHT is never served
     * from here.
     */
    public static int cachedRealHeight = 0;

    /**
     * 添加状态栏填充
     */
    public static void addStatusBarPadding(View view) {
        // Adds the status bar height to the existing layout height and uses it as top padding, so
        // the view needs layout params with a fixed pixel height. A MATCH_PARENT height of -1 plus
        // a 72-pixel bar would become 71. Calling this twice on one view adds the height twice,
        // and any bottom padding is reset to 0.
        final int padding = ResourceUtils.getDimenPixels(R.dimen.activity_horizontal_margin);
        final int statusHeight = ViewUtils.getStatusHeight(view.getContext());
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height += statusHeight;
        view.setLayoutParams(layoutParams);
        view.setPadding(padding, statusHeight, padding, 0);
    }

    /**
     * Returns -1 for empty text and 0 for text that is not a whole number, such as "12a" or "1.5";
     * callers can't tell the second case from a real "0".
     */
    public static long parseTextAsLong(TextView view) {
        final CharSequence text = view.getText();
        try {
            if (TextUtils.isEmpty(text)) {
                return -1;
            }
            return Long.parseLong(String.valueOf(text));
        } catch (final NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /** True when the app shows in the dark (night) theme. */
    public static boolean isNightMode() {
        // Masks the night bits of the application's uiMode; an undefined night mode counts as not
        // night.
        int mode = AppContext.getContext().getResources().getConfiguration().uiMode
                & android.content.res.Configuration.UI_MODE_NIGHT_MASK;
        return mode == android.content.res.Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isRtl() {
        final Locale locale = LocaleManager.getInstance().getLocale();
        return TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL;
    }

    public static float getTextHeight(final TextPaint textPaint) {
        Objects.requireNonNull(textPaint, "textPaint is null");
        // Bottom minus top covers the font's full extent, which is at least its ascent-to-descent
        // height.
        final Paint.FontMetrics fm = textPaint.getFontMetrics();
        return fm.bottom - fm.top;
    }

    public static void showKeyboard(Context activity, View view) {
        if (activity == null || view == null) {
            return;
        }
        final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

    public static void showSimpleDialog(Context context) {
        final View layout = LayoutInflater.from(context).inflate(R.layout.layout_dialog_stork, null, false);
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(layout);
        // builder.show already displays the dialog; the background and the non-cancelable flag are
        // applied afterwards. Back presses and outside taps then won't dismiss it, so the close
        // icon is the only way out.
        final AlertDialog dialog = builder.show();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_round_bg);
        dialog.setCancelable(false);
        dialog.show();

        final View closeView = layout.findViewById(R.id.close_image_view);
        closeView.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    public static void openUrl(Context context, String url) {
        try {
            // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the viewer. A missing
            // handler app or a permission denial is only printed.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException | SecurityException e) {
            e.printStackTrace();
        }
    }


    /**
     * Check whether view is child view of parent ViewGroup
     *
     * @param parent parent view to check
     * @param view   target view to find
     * @return true if view if child view of parent
     */
    public static boolean isChildOf(ViewGroup parent, View view) {
        // Throws for a null argument. Otherwise it returns true when view is parent itself or one
        // of its direct children; deeper descendants give false.
        if (parent == null || view == null) {
            throw new NullPointerException("parent view group or child view is null");
        }

        if (parent == view) {
            return true;
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (parent.getChildAt(i) == view) {
                return true;
            }
        }

        return false;
    }

    public static void saveSoftInputHeight(int height) {
        // Heights of zero or less are ignored, and the store is written only when the value
        // changes.
        if (height > 0) {
            final int oldHeight = ConfigStore.getOrCreateInstance().getInt("message_soft_input_height");
            if (oldHeight <= 0 || oldHeight != height) {
                ConfigStore.getOrCreateInstance().putInt("message_soft_input_height", height);
            }
        }
    }

    @Deprecated
    public static int getDisplayHeight() {
        return AppContext.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Shows a non-cancelable message dialog whose close icon calls System.exit(0), ending the
     * whole process rather than just the dialog.
     */
    public static void showErrorDialog(Context context, String short_msg) {
        final View layout = LayoutInflater.from(context).inflate(R.layout.common_dalgo_layout, null, false);
        final TextView messageView = layout.findViewById(R.id.message_view);
        messageView.setText(short_msg);
        final View clickView = layout.findViewById(R.id.close_image_view);
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                System.exit(0);
            }
        });

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(layout);
        final AlertDialog dialog = builder.show();
        //noinspection ConstantConditions
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_round_bg);
        dialog.setCancelable(false);
        dialog.show();
    }


    public static void hideKeyboard(Context activity, View view) {
        if (activity == null) {
            return;
        }
        final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view is needed only for its window token; a null context or a null view does
        // nothing.
        if (imm == null || view == null) {
            return;
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Returns the saved keyboard height, but never less than 288 dp for "video_input" or 250 dp
     * for any other type. If 250 dp converts to 750 px, a saved 600 px gives 750.
     */
    public static int getSoftInputHeight(String type) {
        final int preHeight = ConfigStore.getOrCreateInstance().getInt("message_soft_input_height");
        if (TextUtils.equals(type, "video_input")) {
            final int defaultHeight = ResourceUtils.dpToPixels(288);
            return preHeight < defaultHeight ? defaultHeight : preHeight;
        } else {
            final int defaultHeight = ResourceUtils.dpToPixels(250);
            return preHeight < defaultHeight ? defaultHeight : preHeight;
        }
    }

    public static void openMarketPage(Context context, final Uri marketUri) {
        final PackageManager manager = context.getPackageManager();
        // Prefers the Google Play app's launch intent, retargeted to view marketUri; without that
        // app, any app that handles the URI may open it. Nothing starts when resolveActivity finds
        // no handler.
        Intent intent = manager.getLaunchIntentForPackage("com.android.vending");
        if (intent != null) {
            intent.setData(marketUri);
            intent.setAction(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, marketUri);
        }
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * 设置左侧的 compound drawable
     *
     * @param textView       要设置的 textView
     * @param actionDrawable 要显示的 drawable，可为 null
     */
    public static void setDrawableCompound(final TextView textView, final Drawable actionDrawable) {
        // setCompoundDrawables uses the drawable's own bounds, so they are set to its intrinsic
        // size first. The top, right and bottom drawables are always cleared, and a null drawable
        // clears the left one too.
        if (actionDrawable != null) {
            final int desiredWidth = actionDrawable.getIntrinsicWidth();
            final int desiredHeight = actionDrawable.getIntrinsicHeight();
            actionDrawable.setBounds(0, 0, desiredWidth, desiredHeight);
        }
        textView.setCompoundDrawables(actionDrawable, null, null, null);
    }

    /**
     * @return 状态栏高度，取不到时使用默认的 dimen 值
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimen by name; when it is missing or reads as
        // 0, the app's own statusbar_height dimen is used.
        final Resources resources = context.getResources();
        int statusBarHeight = 0;
        final int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId);
        }
        if (statusBarHeight == 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(R.dimen.statusbar_height);
        }
        return statusBarHeight;
    }

    public static void setDrawableCompoundRes(TextView textView, @DrawableRes int id) {
        // Same as setDrawableCompound, but the drawable comes from a resource id and there is no
        // null branch.
        final Drawable actionDrawable = ContextCompat.getDrawable(textView.getContext(), id);
        final int desiredWidth = actionDrawable.getIntrinsicWidth();
        final int desiredHeight = actionDrawable.getIntrinsicHeight();
        actionDrawable.setBounds(0, 0, desiredWidth, desiredHeight);
        textView.setCompoundDrawables(actionDrawable, null, null, null);
    }

    public static void openNotificationSettings(Context context) {
        try {
            Intent intent = new Intent();
            // Carries the package under the standard extra names and also under "app_package" and
            // "app_uid". If starting this intent throws, the app details settings page for the
            // package opens instead.
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
            intent.putExtra("android.provider.extra.CHANNEL_ID", context.getApplicationInfo().uid);
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
            context.startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int measureTextWidth(Paint textPaint, String text) {
        if (textPaint == null || text == null) {
            throw new NullPointerException("paint or s is null");
        }

        // Each glyph width is rounded up before summing, so the result can exceed the unrounded
        // total: two glyphs of 3.2 px give 4 + 4 = 8 rather than 6.4. Empty text gives 0.
        int width = 0;
        final int textLen = text.length();
        if (textLen > 0) {
            final float[] widths = new float[textLen];
            textPaint.getTextWidths(text, widths);
            for (float aWidth : widths) {
                width += (int) Math.ceil(aWidth);
            }
        }

        return width;
    }

    public static void clearInputMethodViews(final Context context) {
        if (context == null) {
            return;
        }
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // These private InputMethodManager fields are read by reflection. A name that is absent on
        // the running platform throws, the error is printed, and the loop moves on.
        final String[] viewNames = new String[]{"mCurRootView", "mServedView", "mNextServedView", "mLastSrvView"};
        for (final String viewName : viewNames) {
            try {
                final Field declaredField = imm.getClass().getDeclaredField(viewName);
                if (!declaredField.isAccessible()) {
                    declaredField.setAccessible(true);
                }
                final Object currentView = declaredField.get(imm);
                // Only fields holding a view from this context are cleared. The first field
                // holding a view from another context ends the whole method, so the fields after
                // it are left as they are.
                if (currentView == null || !(currentView instanceof View)) {
                    continue;
                }
                final Context viewAssociatedContext = ((View) currentView).getContext();
                if (viewAssociatedContext != context) {
                    return;
                }
                declaredField.set(imm, null);
            } catch (final Throwable t) {
                t.printStackTrace();
            }
        }
    }

    public static int getActivityScreenHeight(Activity activity) {
        final Point size = new Point();
        // Height from Display.getSize, which can be smaller than the real height that
        // getRealScreenHeight reads.
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size.y;
    }

    public static int getSafeScreenHeight() {
        // Uses the real height unless it is below DISPLAY_HEIGHT; in that case it falls back to
        // the current display height.
        final int realHeight = getRealScreenHeight();
        if (realHeight < DISPLAY_HEIGHT) {
            return getDisplayHeight();
        }
        return realHeight;
    }

    public static boolean isActivityAlive(Activity activity) {
        return (activity != null) && !activity.isDestroyed() && !activity.isFinishing();
    }

    /**
     * Tells the user that Google Play billing can't be used here (no service or not signed in).
     */
    public static void openLearnMore(Activity activity) {
        // A dialog can't be attached to a destroyed or finishing activity, so nothing is shown
        // then.
        if (isActivityAlive(activity)) {
            new AlertDialog.Builder(activity)
                    .setView(R.layout.dialog_learn_more)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }

    public static int getStatusHeight(Context context) {
        return getStatusBarHeight(context);
    }

    public static int getRealScreenHeight() {
        // The cache is trusted only once it is at least DISPLAY_HEIGHT, so its starting value of 0
        // forces a query. getRealMetrics includes the system bars: with DISPLAY_HEIGHT 2200 and a
        // real height of 2400, 2400 is cached and returned from then on. If the query throws, the
        // cache stays as it is and the current display height is returned.
        if (cachedRealHeight >= DISPLAY_HEIGHT) {
            return cachedRealHeight;
        }
        try {
            final DisplayMetrics displayMetrics = new DisplayMetrics();
            ((WindowManager) AppContext.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(displayMetrics);
            cachedRealHeight = displayMetrics.heightPixels;
            return cachedRealHeight;
        } catch (final Exception e) {
        }
        return getDisplayHeight();
    }

    // The members below are those the callers of the other ViewUtils names use.

    public static int dpToPx(float dp) {
        return ResourceUtils.dpToPx(dp);
    }

    /**
     * Unlike getScreenWidth(Context), this reads from AppContext, so it needs no context argument.
     */
    public static int getScreenWidth() {
        return AppContext.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return AppContext.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenHeight(Activity activity) {
        return getActivityScreenHeight(activity);
    }

    public static boolean isActivityValid(Activity activity) {
        return isActivityAlive(activity);
    }

    public static boolean isAlive(Activity activity) {
        return isActivityAlive(activity);
    }

    /**
     * Opens a link of another app; an empty one does nothing.
     */
    public static void openThirdPartyUri(Context context, String uri) {
        // A null context or an empty uri does nothing; otherwise openUrl starts it and only prints
        // a failure.
        if (context == null || TextUtils.isEmpty(uri)) {
            return;
        }
        openUrl(context, uri);
    }

    public static void setDrawableResource(TextView textView, @DrawableRes int id) {
        setDrawableCompoundRes(textView, id);
    }

}
