/*
 * Queue entry that forwards a finished task to a SuccessListener. It acts only when the task
 * succeeded, handing a SuccessNotifier to the executor, so delivery runs on whatever thread that
 * executor uses. The static accessors give the notifier this dispatcher's lock and listener.
 */
package app.tasks;

import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

public final class SuccessDispatcher<ResultT> implements CompleteListener<ResultT> {
    public final Object lock = new Object();
    public final Executor executor;
    @Nullable
    public final SuccessListener<? super ResultT> listener;

    public SuccessDispatcher(Executor executor, SuccessListener<? super ResultT> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task2<ResultT> task) {
        if (task.isSuccessful()) {
            synchronized (this.lock) {
                // Delivery ends here when there is no listener.
                if (this.listener == null) {
                    return;
                }
            }
            this.executor.execute(new SuccessNotifier(this, task));
        }
    }

    public static Object getLock(SuccessDispatcher dispatcher) {
        return dispatcher.lock;
    }

    public static SuccessListener getListener(SuccessDispatcher dispatcher) {
        return dispatcher.listener;
    }


}
