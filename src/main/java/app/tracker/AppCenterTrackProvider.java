package app.tracker;

import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.quatalio.tracker.core.TrackParams;

/**
 * Sends the app's tracked events to App Center Analytics, once App Center is started.
 */
public final class AppCenterTrackProvider extends TrackProvider {

    @Override
    public boolean isEnabled() {
        return AppCenter.isConfigured();
    }

    @Override
    public String getName() {
        return "AppCenter";
    }

    @Override
    public void start() {
    }

    @Override
    public void trackEvent(String eventName, TrackParams params) {
        if (isEnabled()) {
            Analytics.trackEvent(eventName, params != null ? params.toMap() : null);
        }
    }
}
