// Stand-in for Google Play Billing's PurchasesUpdatedListener (com.android.billingclient:billing); see
// BillingClient for what the stand-in does.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
