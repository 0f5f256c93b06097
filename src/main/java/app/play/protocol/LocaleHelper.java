package app.play.protocol;

/**
 * Argument and state checks for the task classes of app.tasks.
 */
public final class LocaleHelper {

    private LocaleHelper() {
    }

    /** Throws IllegalStateException with the message when the state is false. */
    public static void checkState(boolean state, Object message) {
        if (!state) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }

    /** Returns the reference, or throws NullPointerException with the message when it is null. */
    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
