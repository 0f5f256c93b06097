package app.play.protocol;

/**
 * Records an exception as suppressed by another.
 */
public abstract class Suppressor {
    public abstract void addSuppressed(Throwable throwable, Throwable suppressed);
}
