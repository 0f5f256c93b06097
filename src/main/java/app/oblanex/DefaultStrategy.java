/*
 * A Loader whose load returns flags unchanged for any pack name; kind records which constructor
 * ran (0 or 1), but load ignores it.
 */
package app.oblanex;

public final class DefaultStrategy implements Loader {
    public static final Loader DEFAULT = new DefaultStrategy();
    public static final Loader LEGACY = new DefaultStrategy(null);
    public final int kind;

    public DefaultStrategy(byte[] bytes) {
        kind = 1;
    }

    public DefaultStrategy() {
        kind = 0;
    }

    @Override
    public final int load(int flags, String packName) {
        return flags;
    }
}
