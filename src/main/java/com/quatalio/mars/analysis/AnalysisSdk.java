package com.quatalio.mars.analysis;

import android.app.Application;

import com.quatalio.tracker.core.TrackParams;

import app.tracker.AppCenterTrackProvider;
import app.tracker.TrackManager;
import app.tracker.TrackProvider;

/**
 * The app's analytics entry: registers its trackers with TrackManager at start, and reports
 * business events through them. Reached as AnalysisSdk.INSTANCE from Java and as AnalysisSdk from
 * Kotlin.
 */
public final class AnalysisSdk {

    public static final AnalysisSdk INSTANCE = new AnalysisSdk();

    /**
     * Called once from EkkoApplication.onCreate; a second call adds nothing.
     */
    public static void registerTrackers(Application application) {
        for (TrackProvider provider : TrackManager.Companion.getProviders()) {
            if (provider instanceof AppCenterTrackProvider) return;
        }
        TrackManager.Companion.addProvider(new AppCenterTrackProvider());
    }

    /**
     * A verified purchase, reported once per order by its callers.
     */
    public static void trackPurchaseSuccess(String orderId, String channelName, String productId,
                                            String productType, String currency) {
        TrackParams params = new TrackParams()
                .set("order_id", orderId)
                .set("pay_channel", channelName)
                .set("product_id", productId)
                .set("product_type", productType)
                .set("currency", currency);
        TrackManager.Companion.trackEvent("purchase_success", params);
    }
}
