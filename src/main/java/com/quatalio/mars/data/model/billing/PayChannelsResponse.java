/*
 * Payment options response decoded by fastjson into public fields: one channel under primary, a
 * list under more, and the products list.
 */
package com.quatalio.mars.data.model.billing;

import com.alibaba.fastjson.annotation.JSONField;
import com.quatalio.mars.data.model.billing.pre.PayChannel;
import com.quatalio.mars.data.model.billing.pre.ProductInfo;

import java.io.Serializable;
import java.util.List;

public class PayChannelsResponse implements Serializable {
    @JSONField(name = "primary")
    public PayChannel firstChannel;
    @JSONField(name = "more")
    public List<PayChannel> secondChannels;
    @JSONField(name = "products")
    public List<ProductInfo> productInfos;
}
