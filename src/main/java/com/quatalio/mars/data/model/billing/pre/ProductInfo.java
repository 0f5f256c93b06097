package com.quatalio.mars.data.model.billing.pre;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * One product offered by the pay channels (new bean): its id, and per channel type the display
 * position of the reward for paying that way.
 */
public class ProductInfo implements Serializable {
    public String product_id;
    public JSONObject rewardByPaymentCountsBean;
}
