/*
 * Created order data in public fields; note that openBrowserType decodes into the boolean third
 * and paylink into link.
 */
package com.quatalio.mars.data.model.billing;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class WebPayCreateOrderResponse implements Serializable {
    @JSONField(name = "trade_sn")
    public String orderId;
    @JSONField(name = "channel")
    public String channel;
    @JSONField(name = "openBrowserType")
    public boolean third;
    @JSONField(name = "paylink")
    public String link;
}
