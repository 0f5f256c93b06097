package com.quatalio.mars.data.model.chat;

import java.io.Serializable;

/**
 * Per-anchor call price per minute (new bean).
 */
public class UnitPrice implements Serializable {
    private String userId;
    private int price;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    /** The video-chat price per minute, the name the call screens and the recharge dialog read. */
    public int getVideoChatPrice() {
        return price;
    }
}
