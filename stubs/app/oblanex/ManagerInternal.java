/*
 * Stand-in for Play Core's asset pack engine (the Play Store's asset pack service can't be had
 * here): the merger of downloaded slices. Nothing is merged here.
 */
package app.oblanex;

import common.Lazy;
import locations.PackLocationsApi;

import java.util.concurrent.Executor;

public final class ManagerInternal {
    public ManagerInternal(ApiOptionsBase options, Lazy<AssetPackService> service, PackService packService, Lazy<Executor> executor, Settings2 settings, PackLocationsApi locationsApi) {
    }
}
