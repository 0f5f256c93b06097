package com.quatalio.mars.data.model.discover;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The stored discover tab config (new bean): the tabs of every language.
 */
public class TabConfig implements Serializable {
    private List<LanguageInfo> languageInfos = new ArrayList<>();

    public List<LanguageInfo> getLanguageInfos() {
        return languageInfos;
    }

    public void setLanguageInfos(List<LanguageInfo> languageInfos) {
        this.languageInfos = languageInfos;
    }
}
