package app.garrimex.upload;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import help.data.AppDataStore;

import java.util.Locale;

/**
 *  Description: 按指定语言加载资源文件
 **/
public final class LocalizedResources {

    /**
     * Built once with the language resolved at that time. clearCachedResources makes the next
     * getResourceId rebuild it with the current language.
     */
    public static Resources cachedResources;
    public static String cachedPackageName;

    /**
     * Returns the string with the given resource ID in the given language,
     * and applies that language to the app's resources.
     *
     * @param context The application context.
     * @param language The language to use.
     * @param resourceId The resource ID of the string.
     * @return The localized string.
     */
    public static String getLocalizedString(final Context context, final String language, final int resourceId) {
        String s = "Can't get string!";
        Resources resources = context.getResources();
        if(resources != null){
            Configuration conf = new Configuration(resources.getConfiguration());
            Locale locale = parseLocale(language);
            conf.locale =locale;
            setResourcesLocale(resources, locale);
            Resources resources2 = new Resources(resources.getAssets(), resources.getDisplayMetrics(),conf);
            s = resources2.getString(resourceId);
        }
        return s;
    }



    public static void setResourcesLocale(Resources resources, Locale locale) {
        Configuration conf = new Configuration(resources.getConfiguration());
        conf.locale = locale;
        resources.updateConfiguration(conf, null);
    }

    public static void clearCachedResources() {
        cachedResources = null;
    }

    /**
     * Given the package name and application language, returns the corresponding
     * resource ID.
     */
    public static int getResourceId(Context context, String resourceType, String resourceId) {
        // The package name is cached once and never cleared. Only the resources are rebuilt.
        if (cachedPackageName == null) {
            cachedPackageName = context.getPackageName();
        }

        int id = 0;
        if (cachedResources == null) {
            cachedResources = context.getResources();
            try {
                // This edits the configuration object of the shared Resources in place. Any
                // failure is only logged, and the resources are still cached with whatever locale
                // they had.
                Configuration conf = cachedResources.getConfiguration();
                DisplayMetrics dm = cachedResources.getDisplayMetrics();
                String resolvedLanguage=UploadHelper.normalizeUploadLanguage(AppDataStore.getInstance().resolveLanguage());
                Locale locale = parseLocale(resolvedLanguage);
                conf.locale =locale;
                cachedResources.updateConfiguration(conf, dm);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        try {
            // Returns 0 when no resource with that name and type exists.
            id = cachedResources.getIdentifier(resourceId, resourceType, cachedPackageName);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * Given the package name and application language, applies the language to
     * all of the app's resources.
     *
     * @param context The application context.
     * @param language The application language.
     */
    public static void applyLanguage(Context context, String language) {

        Resources resources = context.getResources();
        if(resources != null){
            Configuration conf = new Configuration(resources.getConfiguration());
            Locale locale = parseLocale(language);
            conf.locale =locale;
            setResourcesLocale(resources, locale);
        }

    }

    public static int getLayoutId(Context context, String elvachat_receive_msg) {
            return context.getResources().getIdentifier(elvachat_receive_msg, "layout", context.getPackageName());
    }

    public static int getDrawableId(Context context, String imgUnselected) {
            int id = context.getResources().getIdentifier(imgUnselected, "drawable", context.getPackageName());
            return id;

    }

    public static int getStyleId(Context context, String dialogStyle) {
            return  context.getResources().getIdentifier(dialogStyle,"style",context.getPackageName());
    }

    /**
     * Parses "language" or "language_COUNTRY" into a Locale.
     */
    public static Locale parseLocale(String s) {
        Locale locale;
        if(s.contains("_")){
            String[] info=s.split("_");
            locale = new Locale(info[0],info[1]);

        }else {
            locale = new Locale(s);
        }
        return locale;
    }
}
