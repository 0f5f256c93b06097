/*
 * Holds a single value that is set once through complete. Readers either block in get until the
 * one-count latch opens, or register consumers that are run after completion. The value is written
 * before the latch counts down, so get returns it once await succeeds.
 */
package util.future;

import java.util.Collection;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import threading.ThreadHelper;

/**
 * Future that gets its value synchronously.
 */
public class ValueFuture<T> implements Supplier2<T>
{
    /**
     * Latch for synchronous get/complete.
     */
    public final CountDownLatch latch = new CountDownLatch(1);

    /**
     * Data.
     */
    public T value;

    /**
     * Consumers for asynchronous completion.
     */
    public Collection<Consumer<T>> consumers;

    @Override
    public T get()
    {
        // An interrupt is swallowed and the wait starts again, so get returns only after complete
        // has run.
        while (true) {
            try {
                latch.await();
                return value;
            } catch (final InterruptedException ignore) {
            }
        }
    }

    /**
     * Complete with a value.
     */
    public synchronized void complete(final T newValue)
    {
        // Only the first call sets the value, because later calls see the latch already at zero.
        if (!isDone()) {
            value = newValue;
            latch.countDown();
            if (consumers != null) {
                // Consumers run later in a Runnable handed to ThreadHelper.post, not inside this
                // synchronized call. The list is cleared after they run.
                ThreadHelper.post(new Runnable() {
                    @Override
                    public void run() {
                        for (Consumer consumer : consumers) {
                            consumer.accept(newValue);
                        }
                        consumers = null;
                    }
                });
            }
        }
    }

    /**
     * Check completion status.
     *
     * @return {@code true} if completed.
     */
    public boolean isDone()
    {
        while (true) {
            try {
                // A zero timeout does not wait and returns true only if the count has reached
                // zero.
                return latch.await(0, TimeUnit.MILLISECONDS);
            } catch (final InterruptedException ignore) {
            }
        }
    }
}
