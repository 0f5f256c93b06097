// Stand-in for Google Play Billing's SkuDetailsResponseListener (com.android.billingclient:billing); see
// BillingClient for what the stand-in does.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
