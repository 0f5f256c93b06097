/*
 * Extends the anchor profile with a languages string bound by JSONField, plus two unannotated
 * values that fastjson can only bind by their property names.
 */
package com.quatalio.mars.data.model.anchor;

import com.alibaba.fastjson.annotation.JSONField;

public class AnchorDetail extends AnchorInfo {

    @JSONField(name = "languages")
    private String languages;

    /** The anchor's time zone id (e.g. Europe/Kiev), for the local time on the profile. */
    private String timezone;

    // 以下是本地数据
    private String currentShowPicUrl;

    /**
     * Has no JSONField name, so fastjson binds it through this getter and setter under the
     * property name currentShowPicUrl.
     */
    public String getCurrentShowPicUrl() {
        return currentShowPicUrl;
    }

    public String getLanguages() {
        return languages;
    }

    public void setCurrentShowPicUrl(String currentShowPicUrl) {
        this.currentShowPicUrl = currentShowPicUrl;
    }

    public void setLanguages(String languages) {
        this.languages = languages;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }
}
