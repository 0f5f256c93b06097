/*
 * Pairs a pack with two int bounds, all fixed at construction; note that the constructor takes the
 * bounds before the pack.
 */
package app.oblanex;

public final class PackRange {
    public final PackDetails pack;
    public final int start;
    public final int end;

    public PackRange(int start, int end, PackDetails pack) {
        this.start = start;
        this.end = end;
        this.pack = pack;
    }
}
