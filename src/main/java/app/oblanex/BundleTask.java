/*
 * Wraps one PackService call on a bundle as a PackOperation. The two-argument constructor leads to
 * getPackStates, and the one with the ignored byte array leads to fetchPackStates.
 */
package app.oblanex;

import android.os.Bundle;

// Runs one of two PackService operations on a bundle, chosen by the constructor.
public final class BundleTask implements PackOperation {

    public final int mode;
    public final PackService packService;
    public final Bundle bundle;

    public BundleTask(PackService packService, Bundle bundle) {
        this.mode = 0;
        this.packService = packService;
        this.bundle = bundle;
    }

    public BundleTask(PackService packService, Bundle extras, byte[] ignored) {
        this.mode = 1;
        this.packService = packService;
        this.bundle = extras;
    }

    @Override
    public final Object get() {
        // Any nonzero mode picks fetchPackStates; only mode 0 picks getPackStates.
        return mode != 0
                ? packService.fetchPackStates(bundle)
                : packService.getPackStates(bundle);
    }
}
