/*
 * Holds one process-wide boolean check that can be swapped at runtime; an installed checker always
 * takes precedence over the fallback that callers pass in.
 */
package app.check;

import androidx.annotation.Nullable;

import java.util.Objects;

import io.reactivex.functions.BooleanSupplier;
import io.reactivex.exceptions.Exceptions;

public final class CheckerHolder {
    @Nullable
    public static volatile BooleanSupplier checker;

    // Uses the installed checker when set, otherwise the given default.
    public static boolean check(BooleanSupplier defaultChecker) {
        Objects.requireNonNull(defaultChecker, "defaultChecker == null");
        // The volatile field is read only once, so a concurrent change cannot slip in between the
        // null test and the call.
        BooleanSupplier current = checker;
        try {
            if (current == null) {
                return defaultChecker.getAsBoolean();
            }
            return current.getAsBoolean();
        } catch (Throwable e) {
            // Any error from either supplier is rethrown unchecked; the throw that follows only
            // ends the block and is never reached.
            Exceptions.propagate(e);
            throw null;
        }
    }
}
