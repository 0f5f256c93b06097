package com.quatalio.mars.data.model.other;

import java.io.Serializable;

/**
 * The rewarded-ad offer (new bean): the coins each watched ad gives and the chances left today.
 */
public class AdConfig implements Serializable {
    private int rewardPerAd;
    private int chances;

    public int getRewardPerAd() {
        return rewardPerAd;
    }

    public void setRewardPerAd(int rewardPerAd) {
        this.rewardPerAd = rewardPerAd;
    }

    public int getChances() {
        return chances;
    }

    public void setChances(int chances) {
        this.chances = chances;
    }
}
