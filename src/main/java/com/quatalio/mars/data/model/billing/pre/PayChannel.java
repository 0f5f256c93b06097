package com.quatalio.mars.data.model.billing.pre;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.List;

/**
 * One pay channel (new bean). A channel with a filter offers sub channels (banks, wallets); the
 * chosen sub channel's value is sent under the filter's key, and pts maps a product id to its
 * price in the filter's currency.
 */
public class PayChannel implements Serializable {
    public String channelType;
    public String channelName;
    public String icon;
    public Filter filter;

    public static class Filter implements Serializable {
        public String key;
        public String currency;
        public List<SubPayChannel> subPayChannels;
    }

    public static class SubPayChannel implements Serializable {
        public String channelType;
        public String title;
        public String thumbnail;
        public String value;
        public boolean third;
        public JSONObject pts;
    }
}
