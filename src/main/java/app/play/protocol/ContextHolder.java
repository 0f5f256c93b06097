package app.play.protocol;

/**
 * Refers to the connection that a cleanup acts on.
 */
public final class ContextHolder {
    public final ContextSupplier supplier;

    public ContextHolder(ContextSupplier supplier) {
        this.supplier = supplier;
    }
}
