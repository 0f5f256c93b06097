package com.quatalio.mars.data.model.call;

import java.io.Serializable;

/**
 * The end of a call as the server answers it: duration in seconds, coins the call and the gifts
 * sent during it cost, and the balance left.
 */
public class CallEndBean implements Serializable {
    public Long totalVideoChatDuration;
    public Long totalVideoChatPrice;
    public Long totalGiftCoins;
    public Long remainCoins;
}
