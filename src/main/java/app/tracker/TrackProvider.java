/*
 * Contract for an analytics backend: a name, an enabled flag that doTrackEvent checks, a UI-thread
 * start hook and event delivery.
 */
package app.tracker;

import androidx.annotation.UiThread;

import com.quatalio.tracker.core.TrackParams;

public abstract class TrackProvider {
    public abstract boolean isEnabled();

    public abstract String getName();

    @UiThread
    public abstract void start();

    public abstract void trackEvent(String eventName, TrackParams params);
}
