// Stand-in for App Center Analytics (com.microsoft.appcenter:appcenter-analytics), a service that
// cannot be had here: once App Center is started, events are written to the log instead of being
// sent; only the members the app calls.
package com.microsoft.appcenter.analytics;

import android.util.Log;

import java.util.Map;

import com.microsoft.appcenter.AppCenter;

public final class Analytics {
    public static void trackEvent(String name) {
        trackEvent(name, null);
    }

    public static void trackEvent(String name, Map<String, String> properties) {
        if (AppCenter.isConfigured()) {
            Log.i("AppCenterAnalytics", "trackEvent " + name + (properties != null ? " " + properties : ""));
        }
    }
}
