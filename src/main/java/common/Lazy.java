package common;

/**
 * A value made on the first get() and kept for later calls.
 */
public interface Lazy<T> {
    T get();
}
