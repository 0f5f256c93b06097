/*
 * Memoizes a provider with double-checked locking: the first get() calls the wrapped provider once
 * under a lock, caches its value and drops the provider.
 */
package app.play.protocol;

import common.Lazy;

/**
 * Wraps a provider so that its value is made once, on the first get(), and then shared.
 */
public final class ScopedProvider<T> implements ValueProvider<T>, Lazy<T>, Provider<T> {
    /**
     * A private sentinel is used instead of null, so a null value from the provider is cached too.
     */
    private static final Object UNSET = new Object();

    private volatile ValueProvider<T> provider;
    private volatile Object instance = UNSET;

    private ScopedProvider(ValueProvider<T> provider) {
        this.provider = provider;
    }

    public static <T> ValueProvider<T> scoped(ValueProvider<T> provider) {
        CheckUtils.checkNotNull(provider);
        // An existing ScopedProvider is returned as it is, so wrapping twice adds no second cache.
        return provider instanceof ScopedProvider ? provider : new ScopedProvider<>(provider);
    }

    public static <T> ScopedProvider<T> lazy(ValueProvider<T> provider) {
        if (provider instanceof ScopedProvider) {
            return (ScopedProvider<T>) provider;
        }
        return new ScopedProvider<>(CheckUtils.checkNotNull(provider));
    }

    @Override
    public T get() {
        Object result = instance;
        if (result == UNSET) {
            synchronized (this) {
                result = instance;
                if (result == UNSET) {
                    result = provider.get();
                    instance = result;
                    // Clearing the provider lets it, and whatever it holds, be garbage collected
                    // once the value exists.
                    provider = null;
                }
            }
        }
        return (T) result;
    }
}
