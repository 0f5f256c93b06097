/*
 * Received gift entry decoded by fastjson from the icon and total_count keys.
 */
package com.quatalio.mars.data.model.anchor;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ReceivedGift implements Serializable {
    @JSONField(name = "icon")
    private String icon;
    /**
     * Kept as a String as decoded, so callers wanting a number must parse it and deal with
     * non-numeric text.
     */
    @JSONField(name = "total_count")
    private String totalCount;

    public String getIcon() {
        return icon;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }
}
