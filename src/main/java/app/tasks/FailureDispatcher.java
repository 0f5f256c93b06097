/*
 * Queue entry that forwards a finished task to a FailureListener. It acts only when the task is
 * not successful, handing a FailureNotifier to the executor; successful tasks are ignored. The
 * static accessors let the notifier read this dispatcher's lock and listener.
 */
package app.tasks;

import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

public final class FailureDispatcher<ResultT> implements CompleteListener<ResultT> {
    public final Object lock = new Object();
    public final Executor executor;
    @Nullable
    public final FailureListener listener;

    public FailureDispatcher(Executor executor, FailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task2<ResultT> task) {
        if (!task.isSuccessful()) {
            // The notifier checks the listener again while holding the same lock.
            synchronized (this.lock) {
                if (this.listener == null) {
                    return;
                }
            }
            this.executor.execute(new FailureNotifier(this, task));
        }
    }

    public static Object getLock(FailureDispatcher dispatcher) {
        return dispatcher.lock;
    }

    public static FailureListener getListener(FailureDispatcher dispatcher) {
        return dispatcher.listener;
    }


}
