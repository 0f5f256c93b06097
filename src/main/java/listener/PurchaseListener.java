package listener;

import com.android.billingclient.api.Purchase;

import java.util.Map;

import result.Result;

/** Purchases that passed the signature check, by SKU. */
public interface PurchaseListener {
    void onPurchaseResult(Result<Map<String, Purchase>> result);
}
