package util.future;

/**
 * Supplier for {@link ValueFuture}.
 *
 * @param <T> Value type.
 */
public interface Supplier2<T>
{
    /**
     * ValueFuture's get blocks here until a value has been completed.
     */
    T get();
}
