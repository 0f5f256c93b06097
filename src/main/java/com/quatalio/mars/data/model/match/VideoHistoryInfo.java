package com.quatalio.mars.data.model.match;

import java.io.Serializable;

/**
 * One call record with the anchor it was with (new bean).
 */
public class VideoHistoryInfo extends com.quatalio.mars.data.model.anchor.AnchorInfo {
    private long callTime;
    private int callDuration;
    private long coins;

    public long getCallTime() {
        return callTime;
    }

    public void setCallTime(long callTime) {
        this.callTime = callTime;
    }

    public int getCallDuration() {
        return callDuration;
    }

    public void setCallDuration(int callDuration) {
        this.callDuration = callDuration;
    }

    public long getCoins() {
        return coins;
    }

    public void setCoins(long coins) {
        this.coins = coins;
    }
}
