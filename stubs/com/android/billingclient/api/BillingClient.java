// Stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing, the 3.x/4.x
// SKU API). Play's billing service can't be had here, so this answers unpaid:
// - startConnection reports OK; queries made while not connected report SERVICE_DISCONNECTED.
// - querySkuDetailsAsync answers one SkuDetails per SKU id asked for, priced from the id alone:
//   the last number in the id (1 when there is none) times 0.99 USD, e.g. "item_coins_3" costs
//   $2.97; no free trial, title and description are the id.
// - launchBillingFlow opens no store: a purchase never completes, so the PurchasesUpdatedListener
//   is told USER_CANCELED (or ITEM_ALREADY_OWNED when the store holds an unconsumed purchase of
//   that SKU).
// - queryPurchases, queryPurchaseHistoryAsync and consumeAsync work on an in-memory store of
//   purchases that starts empty and is shared by every client of the process.
// Only test code may put a paid purchase in that store, through the package-private
// addPurchaseForTest, from a test class in this package. The app never calls it.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    /** One purchase in the store, with its SKU type and whether it was consumed. */
    private static final class StoredPurchase {
        final String skuType;
        final Purchase purchase;
        boolean consumed;

        StoredPurchase(String skuType, Purchase purchase) {
            this.skuType = skuType;
            this.purchase = purchase;
        }
    }

    /** The store, keyed by purchase token, in the order the purchases were made. */
    private static final Map<String, StoredPurchase> STORE = new LinkedHashMap<>();

    /** Test-only: adds a paid purchase of the given SKU type ("inapp" or "subs") to the store. */
    static void addPurchaseForTest(String skuType, Purchase purchase) {
        synchronized (STORE) {
            STORE.put(purchase.getPurchaseToken(), new StoredPurchase(skuType, purchase));
        }
    }

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        mainHandler.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(result(BillingResponseCode.OK));
        });
    }

    public void endConnection() {
        ready = false;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!ready) {
            mainHandler.post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), null));
            return;
        }
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            details.add(new SkuDetails(sku, params.getSkuType()));
        }
        mainHandler.post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.OK), details));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        String sku = params.getSkuDetails().getSku();
        int outcome = BillingResponseCode.USER_CANCELED;
        synchronized (STORE) {
            for (StoredPurchase stored : STORE.values()) {
                if (!stored.consumed && sku.equals(stored.purchase.getSku())) {
                    outcome = BillingResponseCode.ITEM_ALREADY_OWNED;
                }
            }
        }
        int code = outcome;
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result(code), null));
        return result(BillingResponseCode.OK);
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(result(BillingResponseCode.SERVICE_DISCONNECTED), null);
        }
        List<Purchase> owned = new ArrayList<>();
        synchronized (STORE) {
            for (StoredPurchase stored : STORE.values()) {
                if (!stored.consumed && stored.skuType.equals(skuType)) {
                    owned.add(stored.purchase);
                }
            }
        }
        return new Purchase.PurchasesResult(result(BillingResponseCode.OK), owned);
    }

    /** Answers the most recent purchase of each SKU of the type, consumed ones included. */
    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        if (!ready) {
            mainHandler.post(() -> listener.onPurchaseHistoryResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), null));
            return;
        }
        Map<String, PurchaseHistoryRecord> latestBySku = new LinkedHashMap<>();
        try {
            synchronized (STORE) {
                for (StoredPurchase stored : STORE.values()) {
                    if (stored.skuType.equals(skuType)) {
                        latestBySku.remove(stored.purchase.getSku());
                        latestBySku.put(stored.purchase.getSku(), new PurchaseHistoryRecord(
                                stored.purchase.getOriginalJson(), stored.purchase.getSignature()));
                    }
                }
            }
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        List<PurchaseHistoryRecord> records = new ArrayList<>(latestBySku.values());
        mainHandler.post(() -> listener.onPurchaseHistoryResponse(result(BillingResponseCode.OK), records));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        String token = params.getPurchaseToken();
        int code;
        if (!ready) {
            code = BillingResponseCode.SERVICE_DISCONNECTED;
        } else {
            synchronized (STORE) {
                StoredPurchase stored = STORE.get(token);
                if (stored == null || stored.consumed) {
                    code = BillingResponseCode.ITEM_NOT_OWNED;
                } else {
                    stored.consumed = true;
                    code = BillingResponseCode.OK;
                }
            }
        }
        int outcome = code;
        mainHandler.post(() -> listener.onConsumeResponse(result(outcome), token));
    }

    private static BillingResult result(int responseCode) {
        return BillingResult.newBuilder().setResponseCode(responseCode).build();
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchasesEnabled;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            this.pendingPurchasesEnabled = true;
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!pendingPurchasesEnabled) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled.");
            }
            return new BillingClient(listener);
        }
    }
}
