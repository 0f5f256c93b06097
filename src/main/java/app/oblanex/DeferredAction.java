/*
 * Callable that runs one deferred operation on a PackService for a pack id, chosen by which
 * constructor built it: the three-argument form stops the pack and the two-argument form removes
 * it. It always returns null.
 */
package app.oblanex;

import java.util.concurrent.Callable;

public final class DeferredAction implements Callable<Object> {
    public final PackService packService;
    public final int id;
    // Non-zero stops the pack, zero removes it.
    public final int type;

    /**
     * The byte array is ignored; only this signature selects the stop mode.
     */
    public DeferredAction(PackService packService, int id, byte[] unused) {
        this.type = 1;
        this.packService = packService;
        this.id = id;
    }

    public DeferredAction(PackService packService, int id) {
        this.type = 0;
        this.packService = packService;
        this.id = id;
    }

    @Override
    public final Object call() {
        if (this.type != 0) {
            this.packService.stopPack(this.id);
            return null;
        }
        this.packService.removePack(this.id);
        return null;
    }
}
