// Stand-in for Google Play Billing's SkuDetails (com.android.billingclient:billing). The store's
// catalogue is not reachable here, so BillingClient builds each SkuDetails from the SKU id alone:
// see BillingClient's top comment for the price rule.
package com.android.billingclient.api;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SkuDetails {

    private static final Pattern TRAILING_NUMBER = Pattern.compile("(\\d+)\\D*$");

    private final String sku;
    private final String type;
    private final long priceAmountMicros;

    SkuDetails(String sku, String type) {
        this.sku = sku;
        this.type = type;
        Matcher matcher = TRAILING_NUMBER.matcher(sku);
        long units = matcher.find() ? Math.max(1, Long.parseLong(matcher.group(1))) : 1;
        this.priceAmountMicros = units * 990_000L;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return String.format(Locale.US, "$%.2f", priceAmountMicros / 1_000_000.0);
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return "USD";
    }

    public String getTitle() {
        return sku;
    }

    public String getDescription() {
        return sku;
    }

    /** No free trial is offered for any SKU. */
    public String getFreeTrialPeriod() {
        return "";
    }

    @Override
    public String toString() {
        return "SkuDetails{sku=" + sku + ", type=" + type + ", price=" + getPrice() + "}";
    }
}
