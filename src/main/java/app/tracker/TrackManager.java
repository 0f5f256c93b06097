/*
 * Keeps process-wide tracking state in static fields: an enabled flag, the registered providers,
 * the referrer key map and a supplier of common params. The one Companion instance reads and
 * writes them. Providers are started as they are registered. Companion.trackEvent merges the
 * supplied common params into the event's params, then hands the event to each provider in the
 * order they were registered.
 */
package app.tracker;

import com.quatalio.tracker.core.TrackParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tracker.ext.EasyTrackerLogger;

import kotlin.jvm.functions.Function0;

public final class TrackManager {

    /**
     * doTrackEvent reads this flag to decide whether to build a debug log of each event.
     */
    public static boolean enabled;

    public static final Companion Companion = new Companion();

    public static List<TrackProvider> providers = new ArrayList<>();

    /**
     * Keys of a referrer's params that every page takes over, each mapped to its key on the page.
     */
    public static Map<String, String> referrerKeys;

    public static Function0<? extends TrackParams> paramsProvider;

    public static final class Companion {

        public Companion() {

        }

        public void setParamsProvider(Function0<? extends TrackParams> provider) {
            paramsProvider = provider;
        }

        public Function0<TrackParams> getParamsProvider() {
            return (Function0) paramsProvider;
        }

        public void setConfig(Map<String, String> value) {
            referrerKeys = value;
        }

        public Map<String, String> getConfig() {
            return referrerKeys;
        }

        public void setEnabled(boolean value) {
            enabled = value;
            EasyTrackerLogger.INSTANCE.setDebugEnabled(value);
        }

        public boolean isEnabled() {
            return enabled;
        }

        public final void addProvider(TrackProvider provider) {
            final List providerList = this.getProviders();
            provider.start();
            providerList.add(provider);
        }

        public List<TrackProvider> getProviders() {
            return providers;
        }

        /**
         * Unlike doTrackEvent, this does not skip providers whose isEnabled is false.
         */
        public void trackEvent(String event, TrackParams params) {
            Function0<TrackParams> paramsProvider;
            paramsProvider = this.getParamsProvider();
            if (paramsProvider != null) {
                params.merge(paramsProvider.invoke());
            }
            for (TrackProvider it : this.getProviders()) {
                it.trackEvent(event, params);
            }

        }

    }

}
