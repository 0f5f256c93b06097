package com.quatalio.mars.data.model.other;

import java.io.Serializable;

/**
 * One gift with its price in coins (new bean).
 */
public class GiftItem implements Serializable {
    private int id;
    private String name;
    private String icon;
    private long price;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }
}
