/*
 * Receives the outcome of one SKU details lookup as a Result wrapping the map.
 */
package listener;

import com.android.billingclient.api.SkuDetails;

import java.util.Map;

import result.Result;

/** SKU details, by SKU. */
public interface SkuDetailsListener {
    void onSkuDetailsResult(Result<Map<String, SkuDetails>> result);
}
