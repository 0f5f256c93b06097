/*
 * Producer side of a task. It holds one CompletableTask, hands it out typed as Task2, which has no
 * setters, and forwards outcomes to it.
 */
package app.tasks;

public final class TaskCompletionSource2<ResultT> {
    public final CompletableTask<ResultT> task = new CompletableTask<>();

    public final Task2<ResultT> getTask() {
        return this.task;
    }

    public final void setResult(ResultT result) {
        this.task.setResult(result);
    }
    public final void setException(Exception exception) {
        this.task.setException(exception);
    }

    /**
     * The boolean returned by the task is discarded, so callers cannot tell whether this outcome
     * was accepted.
     */
    public final void trySetResult(ResultT result) {
        this.task.trySetResult(result);
    }
    public final void trySetException(Exception exception) {
        this.task.trySetException(exception);
    }

}
