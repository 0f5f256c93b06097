package com.quatalio.mars.data.model.discover;

import java.io.Serializable;
import java.util.List;

/**
 * The discover tabs for one app language (new bean), as main info gives them.
 */
public class LanguageInfo implements Serializable {
    private String language;
    private List<TabInfo> tabs;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public List<TabInfo> getTabs() {
        return tabs;
    }

    public void setTabs(List<TabInfo> tabs) {
        this.tabs = tabs;
    }
}
