/*
 * Order lookup result: trade_sn decodes into orderId and the int status is kept as decoded.
 */
package com.quatalio.mars.data.model.billing;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class QueryOrderStatus implements Serializable {
    @JSONField(name = "trade_sn")
    public String orderId;
    @JSONField(name = "status")
    public int status;
}
