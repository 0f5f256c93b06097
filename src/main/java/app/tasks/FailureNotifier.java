/*
 * Runnable posted by FailureDispatcher. While holding the dispatcher's lock, it passes the task's
 * exception to the listener if one is set, so calls through one dispatcher run one at a time.
 */
package app.tasks;

public final class FailureNotifier implements Runnable {
  public final FailureDispatcher owner;
  public final Task2 task;

  public FailureNotifier(FailureDispatcher owner, Task2 task) {
    this.owner = owner;
    this.task = task;
  }

  @Override
  public final void run() {
    synchronized (FailureDispatcher.getLock(this.owner)) {
      if (FailureDispatcher.getListener(this.owner) != null) {
        FailureDispatcher.getListener(this.owner).onFailure(task.getException());
      }
    }
  }
}
