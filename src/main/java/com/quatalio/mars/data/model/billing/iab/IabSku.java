package com.quatalio.mars.data.model.billing.iab;

import java.io.Serializable;

/**
 * A product as the server's main info lists it (MainInfoResponse.iabSkus): where it shows
 * (placement, a SkuPlacement value), its store type ("inapp" or "subs") and what it grants.
 * SkuItem.parse turns it into a store item. id is the server's own product id, sent back as
 * "pid" with a web order.
 */
public class IabSku implements Serializable {
    public String id;
    public String productId;
    public String type;
    public int placement;
    public int priority;
    public boolean isActive;
    public boolean isSelected;
    public String title;
    public int counts;
    public float discount;
    public float logPurchasediscount;
    public int rewardCounts;
    public int rewardDays;
    public int months;
    public int days;
    public boolean isProbation;
    public int probationDays;
}
