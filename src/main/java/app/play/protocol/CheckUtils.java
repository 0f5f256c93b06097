/*
 * Null checks that return their argument, so a value can be checked inline; each one throws a
 * fixed message that names the rule it enforces.
 */
package app.play.protocol;

/**
 * Preconditions of the providers: a missing value is an error.
 */
public final class CheckUtils {
    private CheckUtils() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }

    /**
     * The message uses the type's canonical name, so String.class gives "java.lang.String must be
     * set".
     */
    public static <T> T checkRequired(T value, Class<T> type) {
        if (value == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
        return value;
    }

    public static <T> T verify(T value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return value;
    }
}
