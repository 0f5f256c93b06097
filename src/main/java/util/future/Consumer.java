package util.future;

/**
 * Callable for {@link ValueFuture}.
 *
 * @param <T> Value type
 */
public interface Consumer<T>
{
    /**
     * Receives the value that was passed to ValueFuture.complete.
     */
    void accept(final T value);
}
