package com.quatalio.mars.data.model.chat;

import java.io.Serializable;

/**
 * A gift (prop) of the gift panel: its icon, its animation (webp or svga) and its price in gems.
 */
public class VPBProp implements Serializable {
    public String id;
    public String title;
    public String iconUrl;
    public String animateUrl;
    public String svgaUrl;
    public int priority;
    private boolean isActive;
    private int gemsPrice;
    /** 1 means only a VIP may send it. */
    private int obtainMethod;

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setGemsPrice(int gemsPrice) {
        this.gemsPrice = gemsPrice;
    }

    public void setObtainMethod(int obtainMethod) {
        this.obtainMethod = obtainMethod;
    }

    public int getGemsPrice() {
        return gemsPrice;
    }

    public int getObtainMethod() {
        return obtainMethod;
    }
}
