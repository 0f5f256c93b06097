/*
 * Stand-in for Play Core's asset pack engine (the Play Store's asset pack service can't be had
 * here): the pack sessions. No session starts here, so no pack has a state.
 */
package app.oblanex;

import android.os.Bundle;

import common.Lazy;

import java.util.concurrent.Executor;

public final class PackService {
    public PackService(ApiOptionsBase options, Lazy<AssetPackService> service, Settings2 settings, Lazy<Executor> executor) {
    }

    public final Object fetchPackStates(Bundle bundle) {
        return null;
    }

    public final Object getPackStates(Bundle bundle) {
        return null;
    }

    public final void notifyChunkError(String packName, int code, long position) {
    }

    public final void stopPack(int sessionId) {
    }

    public final void removePack(int sessionId) {
    }
}
