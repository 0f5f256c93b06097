// Stand-in for Microsoft App Center (com.microsoft.appcenter:appcenter), an analytics and crash
// reporting service that cannot be had here. start only records that the SDK is configured; only
// the members the app calls.
package com.microsoft.appcenter;

import android.app.Application;

public final class AppCenter {
    private static boolean configured;

    public static synchronized void start(Application application, String appSecret, Class<?>... services) {
        if (application != null && appSecret != null && !appSecret.isEmpty()) {
            configured = true;
        }
    }

    public static synchronized boolean isConfigured() {
        return configured;
    }
}
