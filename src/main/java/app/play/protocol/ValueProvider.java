/*
 * Generic contract whose get method returns a value of type T and takes no arguments.
 */
package app.play.protocol;

public interface ValueProvider<T> {
    T get();
}
