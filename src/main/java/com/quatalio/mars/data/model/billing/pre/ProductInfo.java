package com.quatalio.mars.data.model.billing.pre;

import java.io.Serializable;

/**
 * One coin or VIP SKU of a channel (new bean).
 */
public class ProductInfo implements Serializable {
    private String pid;
    private String type;
    private long coins;
    private String price;
    private String currency;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getCoins() {
        return coins;
    }

    public void setCoins(long coins) {
        this.coins = coins;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
