// Stand-in for Google Play Billing's ConsumeResponseListener (com.android.billingclient:billing); see
// BillingClient for what the stand-in does.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
