/*
 * Exposes one shared TaskFactory, created at class load, through get.
 */
package app.oblanex;

public final class InstanceHolder {

    public static final TaskFactory INSTANCE = new TaskFactory((char[]) null);

    public static TaskFactory get() {
        return INSTANCE;
    }
}
