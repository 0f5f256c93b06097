/*
 * Keeps the home screen tab list in the static tabs field, which loadTabs fills and callers then
 * read. saveLanguageTabs writes per-language tab sets as JSON under the "home_tab_config" key.
 * loadTabs reads that key back and picks the set for the device language, falling back to English.
 * When nothing is stored or no language matches, it falls back to built-in resource arrays.
 */
package app.discover;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quatalio.mars.data.model.discover.LanguageInfo;
import com.quatalio.mars.data.model.discover.TabConfig;
import com.quatalio.mars.data.model.discover.TabInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.config.ConfigStore;
import kotlin.Unit;

import app.context.AppContext;

/**
 * 首页tab  相关信息管理
 */
public final class HomeTabManager {
    public static final HomeTabManager instance = new HomeTabManager();
    public static List<TabInfo> tabs;

    /**
     * 装载tab数据
     */
    public static Unit loadTabs() {
        // An empty or missing stored value means nothing was saved yet, so the resource defaults
        // are used.
        String tabsJson = ConfigStore.getOrCreateInstance().getString("home_tab_config");
        if (TextUtils.isEmpty(tabsJson)) {
            loadDefaultTabs();
        } else {
            TabConfig jsonObject = JSON.parseObject(tabsJson, TabConfig.class);
            // A config that parses to nothing or has no language entries returns without touching
            // tabs, so tabs keeps its previous value, which may still be null.
            if (jsonObject == null || jsonObject.getLanguageInfos() == null || jsonObject.getLanguageInfos().isEmpty()) {
                return Unit.INSTANCE;
            }
            // API 24 and later read the first entry of the locale list; older releases use the
            // single configuration locale. The matching logic in both branches is the same.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Locale locale = AppContext.getContext().getResources().getConfiguration().getLocales().get(0);
                String currentLanguage = locale.getLanguage();
                LanguageInfo languageInfoEn = null;
                LanguageInfo languageInfoTarget = null;
                for (final LanguageInfo languageInfo : jsonObject.getLanguageInfos()) {
                    // The English entry is remembered as a fallback, but only if it comes before
                    // the loop breaks.
                    if (TextUtils.equals(Locale.ENGLISH.getLanguage(), languageInfo.getLanguage())) {
                        languageInfoEn = languageInfo;
                    }
                    // The first entry whose language code equals the device language wins, and the
                    // scan stops there.
                    if (TextUtils.equals(currentLanguage, languageInfo.getLanguage())) {
                        languageInfoTarget = languageInfo;
                        break;
                    }
                }
                if (languageInfoTarget == null) {
                    languageInfoTarget = languageInfoEn;
                }
                if (languageInfoTarget != null) {
                    // This is the stored list itself, not a copy.
                    tabs = languageInfoTarget.getTabs();
                } else {
                    loadDefaultTabs();
                }
            } else {
                String currentLanguage = AppContext.getContext().getResources().getConfiguration().locale.getLanguage();
                LanguageInfo languageInfoEn = null;
                LanguageInfo languageInfoTarget = null;
                for (final LanguageInfo languageInfo : jsonObject.getLanguageInfos()) {
                    if (TextUtils.equals(Locale.ENGLISH.getLanguage(), languageInfo.getLanguage())) {
                        languageInfoEn = languageInfo;
                    }
                    if (TextUtils.equals(currentLanguage, languageInfo.getLanguage())) {
                        languageInfoTarget = languageInfo;
                        break;
                    }
                }
                if (languageInfoTarget == null) {
                    languageInfoTarget = languageInfoEn;
                }
                if (languageInfoTarget != null) {
                    tabs = languageInfoTarget.getTabs();
                } else {
                    loadDefaultTabs();
                }
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Builds one TabInfo per key from two parallel string arrays: the key comes from the first
     * array and the title from the same index in the second.
     */
    public static void loadDefaultTabs() {
        Context context = AppContext.getContext();
        Resources resources = context.getResources();
        // R.array.home_tab_default_key
        String[] keysEn = resources.getStringArray(2130903043);
        // R.array.tab_languages
        String[] values = resources.getStringArray(2130903047);
        // A new list replaces any earlier tabs, so repeated calls do not accumulate entries.
        tabs = new ArrayList<>();
        for (int i = 0; i < keysEn.length; i++) {
            TabInfo tabInfo = new TabInfo();
            tabInfo.key = keysEn[i];
            tabInfo.title = values[i];
            if (tabs != null) {
                tabs.add(tabInfo);
            }
        }
    }

    /**
     * 保存对应语言的tab数据
     */
    public static void saveLanguageTabs(List<? extends LanguageInfo> tabList) {
        // Null or empty input leaves the stored config unchanged.
        if (tabList == null || tabList.isEmpty()) {
            return;
        }
        TabConfig tabConfig = null;
        for (LanguageInfo languageInfo : tabList) {
            // Entries with no language code or no tabs are dropped, so loadTabs only ever sees
            // usable language sets.
            if (languageInfo == null || TextUtils.isEmpty(languageInfo.getLanguage())
                    || languageInfo.getTabs() == null
                    || languageInfo.getTabs().size() == 0) {
                continue;
            }
            if (tabConfig == null) {
                tabConfig = new TabConfig();
            }
            tabConfig.getLanguageInfos().add(languageInfo);
        }
        // If every entry was dropped, nothing is written and the earlier config stays stored.
        if (tabConfig != null) {
            String jsontab = JSON.toJSONString(tabConfig);
            ConfigStore.getOrCreateInstance().putString("home_tab_config", jsontab);
        }
    }
}
