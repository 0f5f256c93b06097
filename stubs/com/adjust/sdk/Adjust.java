// Stand-in for the Adjust attribution SDK (com.adjust.sdk:adjust-android), a service that cannot be
// had here: events are written to the log instead of being sent, and no attribution
// or tracking callback ever arrives; only the members the app calls.
package com.adjust.sdk;

import android.util.Log;

public final class Adjust {
    private static AdjustConfig config;
    private static boolean resumed;

    public static synchronized void onCreate(AdjustConfig adjustConfig) {
        if (config == null) {
            config = adjustConfig;
        }
    }

    public static synchronized void onResume() {
        resumed = true;
    }

    public static synchronized void onPause() {
        resumed = false;
    }

    public static synchronized void trackEvent(AdjustEvent event) {
        if (config == null || event == null) {
            return;
        }
        Log.i("Adjust", "trackEvent " + event.eventToken + " revenue=" + event.revenue + " " + event.currency
                + " orderId=" + event.orderId + (resumed ? "" : " (in background)"));
    }
}
