/*
 * Runnable posted by SuccessDispatcher. While holding the dispatcher's lock, it passes the task's
 * result to the listener if one is set, and getResult also runs inside that lock.
 */
package app.tasks;

public final class SuccessNotifier implements Runnable {

    public final SuccessDispatcher owner;
    public final Task2 task;

    public SuccessNotifier(SuccessDispatcher owner, Task2 task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (SuccessDispatcher.getLock(this.owner)) {
            if (SuccessDispatcher.getListener(this.owner) != null) {
                SuccessDispatcher.getListener(this.owner).onSuccess(task.getResult());
            }
        }
    }
}
