/*
 * Holds the listeners waiting on a task and runs them in the order they were added, each only
 * once, because each is removed when polled.
 */
package app.tasks;

import java.util.ArrayDeque;
import java.util.Queue;

public final class ListenerQueue<ResultT> {
    public final Object lock = new Object();
    public Queue<CompleteListener<ResultT>> queue;
    public boolean dispatching;

    public final void add(CompleteListener<ResultT> listener) {
        synchronized (lock) {
            if (queue == null) {
                queue = new ArrayDeque<>();
            }
            queue.add(listener);
        }
    }

    public final void dispatch(Task2<ResultT> task) {
        synchronized (lock) {
            // The dispatching flag lets only one caller drain the queue at a time, and a listener
            // added meanwhile is picked up by the running loop's next poll.
            if (queue == null || dispatching) {
                return;
            }
            dispatching = true;
        }
        while (true) {
            CompleteListener<ResultT> listener;
            synchronized (lock) {
                listener = queue.poll();
                if (listener == null) {
                    dispatching = false;
                    return;
                }
            }
            // Runs outside the lock, so a listener can add more entries without blocking.
            listener.onComplete(task);
        }
    }
}
