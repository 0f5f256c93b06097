package app.update;

/**
 * The options of an in-app update request (new class, written from AppUpdateInfo): the update
 * type (0 flexible, 1 immediate) and whether asset packs may be deleted to make room.
 */
public final class PriceHelper {
    private final int updateType;
    private final boolean enabled;

    public PriceHelper(int updateType, boolean enabled) {
        this.updateType = updateType;
        this.enabled = enabled;
    }

    public int getUpdateType() {
        return updateType;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
