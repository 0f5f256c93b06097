/*
 * Task whose outcome, either a result or an exception, is set once from outside. The lock guards
 * the complete flag, the result and the exception. Listeners wait in listenerQueue and are drained
 * after the outcome is stored, outside the lock, so listener code never runs while the lock is
 * held. A listener added after completion is dispatched at once through notifyListenersIfComplete.
 */
package app.tasks;

import androidx.annotation.Nullable;

import com.google.android.play.core.tasks.RuntimeExecutionException;

import java.util.concurrent.Executor;

import app.play.protocol.LocaleHelper;

public final class CompletableTask<ResultT> extends Task2<ResultT> {
    public final Object lock = new Object();
    public final ListenerQueue<ResultT> listenerQueue = new ListenerQueue<>();
    public boolean complete;
    public ResultT result;
    public Exception exception;

    @Override
    public final boolean isComplete() {
        synchronized (this.lock) {
            return this.complete;
        }
    }

    @Override
    public final Task2<ResultT> addOnSuccessListener(Executor executor, SuccessListener<? super ResultT> listener) {
        this.listenerQueue.add(new SuccessDispatcher<>(executor, listener));
        // The queue is checked after the listener is added, so a listener added to a task that has
        // already finished still fires.
        this.notifyListenersIfComplete();
        return this;
    }

    @Override
    public final ResultT getResult() {
        synchronized (this.lock) {
            this.checkComplete();
            Exception exception = this.exception;
            if (exception != null) {
                // A failed task throws here, wrapping the stored exception, and does not return a
                // result.
                throw new RuntimeExecutionException(exception);
            }
            return this.result;
        }
    }

    @Override
    @Nullable
    public final Exception getException() {
        synchronized (this.lock) {
            return this.exception;
        }
    }

    @Override
    public final boolean isSuccessful() {
        synchronized (this.lock) {
            // A task completed with a null exception counts as a success.
            return this.complete && this.exception == null;
        }
    }

    @Override
    public final Task2<ResultT> addOnSuccessListener(SuccessListener<? super ResultT> listener) {
        // When no executor is given, success listeners run on the main thread.
        this.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
        return this;
    }

    @Override
    public final Task2<ResultT> addOnFailureListener(Executor executor, FailureListener listener) {
        this.listenerQueue.add(new FailureDispatcher<>(executor, listener));
        this.notifyListenersIfComplete();
        return this;
    }

    public final void checkNotComplete() {
        // Only ever called while the lock is held, so the unsynchronized read of complete is
        // consistent.
        LocaleHelper.checkState(!complete, "Task is already complete");
    }

    public final void checkComplete() {
        LocaleHelper.checkState(this.complete, "Task is not yet complete");
    }

    public final void notifyListenersIfComplete() {
        synchronized (this.lock) {
            if (!this.complete) {
                return;
            }
        }
        this.listenerQueue.dispatch(this);
    }

    public final void setResult(ResultT result) {
        synchronized (this.lock) {
            // Unlike trySetResult, this path goes through checkNotComplete and does not silently
            // return when the task already has an outcome.
            this.checkNotComplete();
            this.complete = true;
            this.result = result;
        }
        // Dispatch runs outside the lock, so listeners run without holding it.
        this.listenerQueue.dispatch(this);
    }

    public final boolean trySetResult(ResultT result) {
        synchronized (this.lock) {
            if (this.complete) {
                // Returns false and dispatches nothing when an outcome is already stored, so the
                // first outcome wins.
                return false;
            }
            this.complete = true;
            this.result = result;
        }
        this.listenerQueue.dispatch(this);
        return true;
    }

    public final void setException(Exception exception) {
        synchronized (this.lock) {
            this.checkNotComplete();
            this.complete = true;
            this.exception = exception;
        }
        this.listenerQueue.dispatch(this);
    }

    public final boolean trySetException(Exception exception) {
        synchronized (this.lock) {
            if (this.complete) {
                return false;
            }
            this.complete = true;
            this.exception = exception;
        }
        this.listenerQueue.dispatch(this);
        return true;

    }
}
