package com.quatalio.mars.data.model.call;

import java.io.Serializable;

/**
 * A billed call as the server answers its start and each synced minute.
 */
public class CallDetailBean implements Serializable {
    public String channelId;
    /** Coins a minute of the call costs. */
    public Long price;
    /** The balance left. */
    public Long remainCoins;
}
