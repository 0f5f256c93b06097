package com.quatalio.mars.data.model.billing.pre;

import java.io.Serializable;

/**
 * One pay channel (new bean).
 */
public class PayChannel implements Serializable {
    private String channelName;
    private String channelType;
    private String icon;

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
