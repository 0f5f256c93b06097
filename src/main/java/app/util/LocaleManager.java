/*
 * Tracks the system locale and an optional locale saved under user_locale, and builds Contexts
 * whose resources use a given locale. Both fields are filled by their initializers when an
 * instance is built, before the constructor registers a receiver for system locale changes. That
 * receiver refreshes only systemLocale and tells listeners; appLocale keeps its loaded value.
 */
package app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import java.util.List;
import java.util.Locale;

import app.config.ConfigStore;
import app.context.AppContext;

public class LocaleManager {

    public Locale systemLocale = getSystemLocale();
    public Locale appLocale = loadSavedLocale();

    public static LocaleManager instance;

    /**
     * Creates the shared instance lazily with the application context from AppContext, so the
     * receiver is registered once for that instance.
     */
    public static LocaleManager getInstance() {
        if (instance == null) {
            synchronized (LocaleManager.class) {
                if (instance == null) {
                    instance = new LocaleManager(AppContext.getContext());
                }
            }
        }
        return instance;
    }

    public LocaleManager(Context context) {
        if (context != null) {
            // 注册系统语言变化的广播接收器
            context.registerReceiver(localeReceiver, new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
        }
    }

    public static Locale getSystemLocale() {
        Locale systemLocale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From N onward the first entry of the preferred-locale list is taken; earlier
            // versions only have the single default.
            systemLocale = LocaleList.getDefault().get(0);
        } else {
            systemLocale = Locale.getDefault();
        }
        return systemLocale;
    }

    public Locale getLocale() {
        // A saved locale wins; without one, the current system locale is used.
        return appLocale == null ? systemLocale : appLocale;
    }

    public final Locale loadSavedLocale() {
        Locale savedLocale = null;
        try {
            String lan = ConfigStore.getOrCreateInstance().getString("user_locale");
            if (TextUtils.isEmpty(lan) == false) {
                // The whole stored string becomes the language part, with no country.
                savedLocale = new Locale(lan);
            }
        } catch (Exception ignored) {}
        return savedLocale;
    }

    public static Context createLocaleContext(Context context, Locale currentLocale) {
        // Copies the current configuration so the original Context's resources are left unchanged.
        Configuration c = new Configuration(context.getResources().getConfiguration());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            c.setLocales(new LocaleList(currentLocale));
        } else {
            c.setLocale(currentLocale);
        }
        return context.createConfigurationContext(c);
    }

    // 广播接收器
    public BroadcastReceiver localeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) {
                systemLocale = getSystemLocale();
                // 系统语言发生变化时通知监听者
                if (listeners != null && listeners.size() > 0) {
                    for (LocaleListener listener : listeners) {
                        listener.onLocaleChanged(systemLocale);
                    }
                }
            }
        }
    };

    public List<LocaleListener> listeners;

    // 监听系统语言变化的接口
    public interface LocaleListener {
        void onLocaleChanged(Locale currentLocale);
    }
}
