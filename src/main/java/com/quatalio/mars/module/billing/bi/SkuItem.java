/*
 * Holds one purchasable product for the billing screens, built in stages: parse copies the
 * server-side configuration from an IabSku, mergeStoreSku lays the store's localized price,
 * description, type and trial period from SkuDetails over it, and mergeCacheSku restores price and
 * trial fields from a saved copy of the same product. fastjson maps the fields under their
 * JSONField names, while purchase and skuDetails are left out of JSON in both directions. isVip
 * classifies the product from its day and month counts and its placement code.
 */
package com.quatalio.mars.module.billing.bi;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.quatalio.mars.data.model.billing.iab.IabSku;
import com.quatalio.mars.module.billing.bi.iab.model.SkuType;

import java.io.Serializable;
import java.util.Locale;

public class SkuItem implements Serializable {

    @JSONField(name = "productId")
    private String productId;
    @JSONField(name = "type")
    private SkuType type;
    @JSONField(name = "price")
    private String price;
    @JSONField(name = "title")
    private String title;
    @JSONField(name = "subTitle")
    private String subTitle;
    @JSONField(name = "totalPrice")
    private String totalPrice;
    @JSONField(name = "priority")
    private int priority;
    @JSONField(name = "isActive")
    private boolean isActive;
    /**
     * Price in micro-units as the billing library reports it, one million per currency unit, so
     * 1.99 is stored as 1990000.
     */
    @JSONField(name = "priceMicros")
    private long priceMicros;
    @JSONField(name = "currency")
    private String currency;
    @JSONField(name = "logPurchasediscount")
    public float logPurchasediscount;
    @JSONField(name = "isProbation")
    public boolean isProbation;
    @JSONField(name = "probationDays")
    public int probationDays;
    @JSONField(name = "freeTrialPeriod")
    public String freeTrialPeriod;
    @JSONField(name = "discount")
    private float discount;
    @JSONField(name = "counts")
    private int counts;
    @JSONField(name = "months")
    private int months;
    @JSONField(name = "days")
    public int days = 0;
    @JSONField(name = "isSelected")
    private boolean isSelected;
    @JSONField(name = "rewardDays")
    public int rewardDays = 0;
    @JSONField(name = "rewardCounts")
    private int rewardCounts = 0;
    /**
     * Placement code compared with SkuPlacement values in isVip; nothing in this class assigns it,
     * so it stays 0 unless set from outside, and 0 matches no SkuPlacement.
     */
    public int skuPlacement;

    /**
     * Set only through setPurchase; neither merge nor parse touches it.
     */
    @JSONField(deserialize = false, serialize = false)
    public Purchase purchase;

    /**
     * Keeps the SkuDetails from the last non-null mergeStoreSku call, whose values are also copied
     * into the fields above.
     */
    @JSONField(deserialize = false, serialize = false)
    public SkuDetails skuDetails;

    /**
     * 将billing返回的SkuDetails合并到当前对象
     */
    public SkuItem mergeStoreSku(SkuDetails skuDetails) {
        // A null argument leaves the item unchanged; otherwise the store values replace price,
        // currency, micros, subtitle, type and trial period, while title, counts, priority and
        // total price are kept.
        if (skuDetails != null) {
            setCurrency(skuDetails.getPriceCurrencyCode());
            setPriceMicros(skuDetails.getPriceAmountMicros());
            setSubTitle(skuDetails.getDescription());
            setPrice(skuDetails.getPrice());
            // SkuDetails reports types in lower case, such as "subs", and valueOf matches constant
            // names, so the type is upper-cased to SUBS with the US locale to keep the result
            // independent of device language; any type other than INAPP or SUBS makes valueOf
            // throw IllegalArgumentException.
            setType(SkuType.valueOf(skuDetails.getType().toUpperCase(Locale.US)));
            setFreeTrialPeriod(skuDetails.getFreeTrialPeriod());
            this.skuDetails = skuDetails;
        }
        // Returns this so the call can be chained after parse.
        return this;
    }

    /**
     * Builds an item from server configuration only; price, currency, subtitle, total price and
     * trial period stay null and priceMicros stays 0 until a merge fills them.
     */
    public static SkuItem parse(IabSku iabSku) {
        SkuItem skuItem = new SkuItem();
        // Same upper-casing as in mergeStoreSku: "inapp" maps to INAPP, a null type throws
        // NullPointerException and an unknown one throws IllegalArgumentException.
        skuItem.setType(SkuType.valueOf(iabSku.type.toUpperCase(Locale.US)));
        skuItem.setPriority(iabSku.priority);
        skuItem.setProductId(iabSku.productId);
        skuItem.setActive(iabSku.isActive);
        skuItem.setCounts(iabSku.counts);
        skuItem.setDiscount(iabSku.discount);
        skuItem.setRewardCounts(iabSku.rewardCounts);
        skuItem.setMonths(iabSku.months);
        skuItem.setTitle(iabSku.title);
        skuItem.logPurchasediscount = iabSku.logPurchasediscount;
        skuItem.isProbation = iabSku.isProbation;
        skuItem.probationDays = iabSku.probationDays;
        skuItem.days = iabSku.days;
        skuItem.setSelected(iabSku.isSelected);
        skuItem.rewardDays = iabSku.rewardDays;
        return skuItem;
    }

    public SkuItem mergeCacheSku(SkuItem skuItem) {
        // Copies only when the cached item has the same product id; TextUtils.equals counts two
        // null ids as equal, so two items without an id still merge.
        if (skuItem != null && TextUtils.equals(skuItem.getProductId(), getProductId())) {
            // Only price and trial fields are restored; the cached title, counts and type are
            // ignored, so values from parse stay in place.
            setCurrency(skuItem.getCurrency());
            setPrice(skuItem.getPrice());
            setPriceMicros(skuItem.getPriceMicros());
            setProbationDays(skuItem.getProbationDays());
            setProbation(skuItem.isProbation());
            setTotalPrice(skuItem.getTotalPrice());
        }
        return this;
    }

    public String getProductId() {
        return productId;
    }

    public long getPriceMicros() {
        return priceMicros;
    }

    public String getCurrency() {
        return currency;
    }

    public float getLogPurchasediscount() {
        return logPurchasediscount;
    }

    public int getProbationDays() {
        return probationDays;
    }

    public String getFreeTrialPeriod() {
        return freeTrialPeriod;
    }

    public float getDiscount() {
        return discount;
    }

    public int getCounts() {
        return counts;
    }

    public String getTitle() {
        return title;
    }

    public int getMonths() {
        return months;
    }

    public boolean isProbation() {
        return isProbation;
    }

    public boolean isActive() {
        return isActive;
    }

    public int getDays() {
        return days;
    }

    public String getPrice() {
        return price;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceMicros(long priceMicros) {
        this.priceMicros = priceMicros;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public int getRewardDays() {
        return rewardDays;
    }

    public int getRewardCounts() {
        return rewardCounts;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setProbationDays(int probationDays) {
        this.probationDays = probationDays;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setType(SkuType type) {
        this.type = type;
    }

    public void setPurchase(Purchase purchase) {
        this.purchase = purchase;
    }

    public void setProbation(boolean probation) {
        isProbation = probation;
    }

    public SkuType getType() {
        return type;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setLogPurchasediscount(float logPurchasediscount) {
        this.logPurchasediscount = logPurchasediscount;
    }

    public void setFreeTrialPeriod(String freeTrialPeriod) {
        this.freeTrialPeriod = freeTrialPeriod;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public void setMonths(int months) {
        this.months = months;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRewardDays(int rewardDays) {
        this.rewardDays = rewardDays;
    }

    public void setRewardCounts(int rewardCounts) {
        this.rewardCounts = rewardCounts;
    }

    public int getPriority() {
        return priority;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public Purchase getPurchase() {
        return purchase;
    }

    public boolean isVip() {
        // True when the product grants days or months, or its placement is SUBSCRIBE (value 2);
        // days 0 and months 3 gives true, while days 0, months 0 and placement COINS_STORE (1)
        // gives false.
        return getDays() > 0 || getMonths() > 0 || skuPlacement == SkuPlacement.SUBSCRIBE.getValue();
    }

    @Override
    public String toString() {
        // type prints through SkuType.toString, so it shows the lower-case key such as inapp
        // rather than the constant name.
        return "SkuItem{" +
                "productId='" + productId + '\'' +
                ", type=" + type +
                ", price='" + price + '\'' +
                ", title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", totalPrice='" + totalPrice + '\'' +
                ", priority=" + priority +
                ", isActive=" + isActive +
                ", priceMicros=" + priceMicros +
                ", currency='" + currency + '\'' +
                ", logPurchasediscount=" + logPurchasediscount +
                ", isProbation=" + isProbation +
                ", probationDays=" + probationDays +
                ", freeTrialPeriod='" + freeTrialPeriod + '\'' +
                ", discount=" + discount +
                ", counts=" + counts +
                ", months=" + months +
                ", days=" + days +
                ", isSelected=" + isSelected +
                ", rewardDays=" + rewardDays +
                ", rewardCounts=" + rewardCounts +
                ", skuPlacement=" + skuPlacement +
                ", purchase=" + purchase +
                ", skuDetails=" + skuDetails +
                '}';
    }
}
