/*
 * Groups coin records under one date string, as decoded by fastjson: the outer object holds the
 * date and a list of ItemsBean records, each carrying a type code, a message, a time, a coin
 * amount and two user ids. All values are stored as decoded, with no parsing or checks.
 */
package com.quatalio.mars.data.model.billing;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class CoinsOutItem implements Serializable {

    /**
     * A plain string; it is not parsed into a date here.
     */
    @JSONField(name = "date")
    private String date;

    @JSONField(name = "items")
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

    /**
     * Static, so an instance needs no enclosing CoinsOutItem; being Serializable lets the items
     * list serialize along with the outer object.
     */
    public static class ItemsBean implements Serializable {
        /**
         * Bound to the one-letter key t; the int code is kept as decoded.
         */
        @JSONField(name = "t")
        private int type;

        @JSONField(name = "msg")
        private String msg;

        /**
         * A long, so values beyond the int range fit without overflow.
         */
        @JSONField(name = "time")
        private long time;

        /**
         * An int, unlike the long remain_coins balance in UserAccount.
         */
        @JSONField(name = "coins")
        private int coins;

        @JSONField(name = "from_uid")
        private String fromUid;

        @JSONField(name = "to_uid")
        private String toUid;

        public int getCoins() {
            return coins;
        }

        public String getFromUid() {
            return fromUid;
        }

        public String getMsg() {
            return msg;
        }

        public long getTime() {
            return time;
        }

        public String getToUid() {
            return toUid;
        }

        public int getType() {
            return type;
        }

        public void setCoins(int coins) {
            this.coins = coins;
        }

        public void setFromUid(String fromUid) {
            this.fromUid = fromUid;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setToUid(String toUid) {
            this.toUid = toUid;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
