/*
 * Receives the outcome of one purchase history lookup, wrapped in a Result holding the map.
 */
package listener;

import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.Map;

import result.Result;

/** Purchase history records, by SKU. */
public interface PurchaseHistoryListener {
    void onPurchaseHistoryResult(Result<Map<String, PurchaseHistoryRecord>> result);
}
