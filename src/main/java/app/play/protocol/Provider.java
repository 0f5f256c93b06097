package app.play.protocol;

/**
 * Supplies a value on get().
 */
public interface Provider<T> {
    T get();
}
