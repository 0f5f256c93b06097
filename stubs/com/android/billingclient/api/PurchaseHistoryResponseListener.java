// Stand-in for Google Play Billing's PurchaseHistoryResponseListener (com.android.billingclient:billing); see
// BillingClient for what the stand-in does.
package com.android.billingclient.api;

import java.util.List;

public interface PurchaseHistoryResponseListener {
    void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> purchaseHistoryRecordList);
}
