/*
 * Suppressor that attaches the suppressed exception directly with Throwable.addSuppressed.
 */
package app.play.protocol;

public final class PlatformSuppressor extends Suppressor {

    @Override
    public final void addSuppressed(Throwable throwable, Throwable other) {
        throwable.addSuppressed(other);
    }
}
