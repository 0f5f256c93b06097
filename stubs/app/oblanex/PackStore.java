/*
 * Stand-in for Play Core's asset pack engine (the Play Store's asset pack service can't be had
 * here): the asset pack manager's state. Only the sync switch is kept.
 */
package app.oblanex;

import android.content.Context;

import common.Lazy;

import java.util.concurrent.Executor;

public final class PackStore {
    public boolean syncEnabled;

    public PackStore(Context context, PackService packService, ManagerCore managerCore, Lazy<AssetPackService> service,
            Settings2 settings, IntentSink intentSink, Lazy<Executor> executor, Lazy<Executor> ioExecutor) {
    }

    public final synchronized boolean isSyncEnabled() {
        return syncEnabled;
    }

    public final synchronized void setSyncEnabled(boolean enabled) {
        syncEnabled = enabled;
    }
}
