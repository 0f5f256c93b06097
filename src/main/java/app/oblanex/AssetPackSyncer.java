/*
 * Couples the pack store's sync flag with requests to the asset pack service. Turning sync on
 * queues a TaskRunnable on the lazily supplied executor. syncActivePacks asks the service to
 * download the packs in the API options' pack map and handles the outcome on that same executor.
 * start runs prepare, reset and refresh on the API options, in that order.
 */
package app.oblanex;

import android.os.Handler;
import android.os.Looper;

import common.Lazy;
import app.play.protocol.UpdateListener;
import app.play.core.PlayCoreHelper;
import locations.PackLocationsApi;
import app.tasks.Task2;

import java.util.concurrent.Executor;

// Keeps the asset pack states in sync with the asset pack service.
public final class AssetPackSyncer {

    /**
     * Static logger shared by every syncer; syncActivePacks reports failed download requests
     * through it.
     */
    public static final UpdateListener logger = new UpdateListener("AssetPackManager");

    public final ApiOptionsBase apiOptions;
    public final Lazy<AssetPackService> assetPackServiceLazy;
    public final PackStore packStore;
    public final Lazy<Executor> executor;
    public final IntentSink listener;

    public AssetPackSyncer(
            ApiOptionsBase apiOptions,
            Lazy<AssetPackService> assetPackServiceLazy,
            PackStore packStore,
            PlayCoreHelper playCoreHelper,
            PackService packService,
            Settings2 store,
            IntentSink listener,
            Lazy<Executor> executor,
            PackLocationsApi packLocationsApi) {
        this.apiOptions = apiOptions;
        this.assetPackServiceLazy = assetPackServiceLazy;
        this.packStore = packStore;
        new Handler(Looper.getMainLooper());
        this.listener = listener;
        this.executor = executor;
    }

    public static IntentSink getListener(AssetPackSyncer syncer) {
        return syncer.listener;
    }

    // Enables or disables syncing; a sync is scheduled when it gets enabled.
    public final void setSyncEnabled(boolean enabled) {
        // The old flag is read before it is overwritten, so only a change from false to true
        // schedules a sync. Calling with true twice queues one sync, and disabling never queues
        // one.
        boolean wasEnabled = packStore.isSyncEnabled();
        packStore.setSyncEnabled(enabled);
        if (enabled && !wasEnabled) {
            scheduleSync();
        }
    }

    // Runs a sync on the executor.
    public final void scheduleSync() {
        // The executor is resolved from its Lazy on each call, and the runnable receives this
        // syncer with a null second argument.
        executor.get().execute(new TaskRunnable(this, null));
    }

    public final void start() {
        apiOptions.prepare();
        apiOptions.reset();
        apiOptions.refresh();
    }

    public final void syncActivePacks() {
        Task2 schedule =
                assetPackServiceLazy.get().requestPackDownloads(apiOptions.getPackMap());
        Executor executor = this.executor.get();
        ApiOptionsBase api = apiOptions;
        // Both listeners run on the syncer's executor. On success the result goes to a listener
        // built from the same options whose pack map was sent; on failure the error is only
        // logged.
        schedule.addOnSuccessListener(executor, ListSuccessListener.create(api));
        schedule.addOnFailureListener(
                this.executor.get(),
                error -> logger.error(String.format("Could not sync active asset packs. %s", error)));
    }
}
