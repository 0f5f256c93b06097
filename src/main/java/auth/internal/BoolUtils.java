/*
 * Static helper that returns its boolean argument unchanged.
 */
package auth.internal;

public final class BoolUtils {

    public static boolean identity(boolean currentIdentityInteraction) {
        return currentIdentityInteraction;
    }
}
