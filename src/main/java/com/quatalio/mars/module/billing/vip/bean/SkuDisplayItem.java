package com.quatalio.mars.module.billing.vip.bean;

import com.quatalio.mars.module.billing.bi.SkuItem;
import com.quatalio.mars.module.billing.bi.SkuPlacement;

/**
 * One row of the VIP SKU list (VIP page and upsell popup). recommended: the term is longer than
 * any subscription the user holds; selected: the row the list starts with; isSelected: the row
 * chosen now; isLift: a life-member product.
 */
public class SkuDisplayItem {

    public final SkuItem skuItem;
    public final boolean recommended;
    public boolean selected;
    public boolean isSelected;
    public final boolean isFreeTrial;
    public final boolean isLift;
    public final String monthsText;
    public final String priceText;
    public final String totalPrice;
    public final String discountText;

    public SkuDisplayItem(SkuItem skuItem, boolean recommended) {
        this.skuItem = skuItem;
        this.recommended = recommended;
        this.isFreeTrial = skuItem.isProbation();
        this.isLift = skuItem.skuPlacement == SkuPlacement.LIFE_MEMBER.getValue();
        this.monthsText = skuItem.getTitle();
        this.priceText = skuItem.getPrice();
        this.totalPrice = skuItem.getTotalPrice() != null ? skuItem.getTotalPrice() : skuItem.getPrice();
        this.discountText = skuItem.getSubTitle();
    }
}
