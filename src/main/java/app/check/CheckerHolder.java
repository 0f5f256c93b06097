package app.check;

import androidx.annotation.Nullable;

import java.util.Objects;

import functions.AssetPackHelper;
import errors.AuthImpl;

public final class CheckerHolder {
    @Nullable
    public static volatile AssetPackHelper checker;

    // Uses the installed checker when set, otherwise the given default.
    public static boolean check(AssetPackHelper defaultChecker) {
        // The default is required even when an installed checker would be used.
        Objects.requireNonNull(defaultChecker, "defaultChecker == null");
        // Read the volatile field once so the null test and the call see the same checker.
        AssetPackHelper current = checker;
        try {
            if (current == null) {
                return defaultChecker.check();
            }
            return current.check();
        } catch (Throwable e) {
            // Every failure from either checker is reported before anything is thrown.
            AuthImpl.report(e);
            throw null;
        }
    }
}
