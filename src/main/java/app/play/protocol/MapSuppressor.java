/*
 * Suppressor that records suppressed exceptions in its own map, keyed by the primary throwable,
 * instead of on the throwable itself.
 */
package app.play.protocol;

import java.util.Objects;

public final class MapSuppressor extends Suppressor {
    public final SuppressedMap suppressed;

    public MapSuppressor() {
        this.suppressed = new SuppressedMap();
    }

    @Override
    public final void addSuppressed(Throwable throwable, Throwable error) {
        // This check runs before the null test, so two null arguments raise
        // IllegalArgumentException rather than NullPointerException.
        if (error == throwable) {
            throw new IllegalArgumentException("Self suppression is not allowed.", error);
        }
        Objects.requireNonNull(error, "The suppressed exception cannot be null.");
        this.suppressed.suppressedFor(throwable).add(error);
    }
}
