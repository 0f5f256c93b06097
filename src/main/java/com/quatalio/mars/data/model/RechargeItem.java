package com.quatalio.mars.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * One day of the recharge history (new bean): the date and that day's paid orders.
 */
public class RechargeItem implements Serializable {
    private String date;
    private List<ItemsBean> items;

    public String getDate() {
        return date;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /** One order: its type ("subs" for VIP), pay time in seconds and price. */
    public static class ItemsBean implements Serializable {
        private String type;
        private long payTime;
        private String price;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public long getPayTime() {
            return payTime;
        }

        public void setPayTime(long payTime) {
            this.payTime = payTime;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
