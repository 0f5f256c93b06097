package com.quatalio.mars.module.billing.vip.bean;

/**
 * One VIP privilege shown as a banner page: title and description strings, an image on a
 * background, and the key a caller's "source" names to open the banner on that page.
 */
public class PrivilegeItem {

    private final int title;
    private final int desc;
    private final int imageResource;
    private final int backgroundRes;
    private final String key;

    public PrivilegeItem(int title, int desc, int imageResource, int backgroundRes, String key) {
        this.title = title;
        this.desc = desc;
        this.imageResource = imageResource;
        this.backgroundRes = backgroundRes;
        this.key = key;
    }

    public int getTitle() {
        return title;
    }

    public int getDesc() {
        return desc;
    }

    public int getImageResource() {
        return imageResource;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    public String getKey() {
        return key;
    }
}
