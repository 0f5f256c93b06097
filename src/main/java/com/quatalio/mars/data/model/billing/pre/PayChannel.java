package com.quatalio.mars.data.model.billing.pre;

import java.io.Serializable;

/**
 * One pay channel (new bean).
 */
public class PayChannel implements Serializable {
    private String channelName;
    private String channel;
    private String icon;

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
