/*
 * Starts App Center with Analytics and Crashes through a Kotlin-style companion object, skipping
 * the start when App Center is already configured.
 */
package app.integration;

import android.app.Application;

import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import com.microsoft.appcenter.AppCenter;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AnalyticsSdk {

    /**
     * Single shared Companion; callers reach init as AnalyticsSdk.companion.init(application).
     */
    public final static Companion companion = new Companion(null);

    public final static class Companion {

        public Companion() {
        }

        /**
         * 初始化 App Center，已初始化则跳过
         *
         * @param application
         */
        public final void init(Application application) {
            if (!AppCenter.isConfigured()) {
                AppCenter.start(application
                        , "YOUR_APP_SECRET"
                        , Analytics.class
                        , Crashes.class);
            }
        }

        /**
         * Ignores the marker and delegates to the no-arg constructor; the static field above is
         * built through this constructor with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

}
