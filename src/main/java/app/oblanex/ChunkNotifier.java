/*
 * Defers a chunk error report as a PackOperation: get passes the stored pack name, code and
 * position to notifyChunkError and always returns null, so callers get no result value.
 */
package app.oblanex;

public final class ChunkNotifier implements PackOperation {
    public final PackService packService;
    public final String packName;
    public final int code;
    public final long position;

    public ChunkNotifier(PackService packService, String packName, int code, long position) {
        this.packService = packService;
        this.packName = packName;
        this.code = code;
        this.position = position;
    }

    @Override
    public final Object get() {
        packService.notifyChunkError(this.packName, this.code, this.position);
        return null;
    }
}
