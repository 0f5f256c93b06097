/*
 * Runnable that hands a pending result to the first listener registered on the owner's task.
 */
package auth.internal;

public final class PendingCallbackRunner implements Runnable {

  public final TaskHolder owner;
  public final ResultDispatcher callback;

  public PendingCallbackRunner(TaskHolder owner, ResultDispatcher callback) {
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public void run() {
    // Locking the list keeps it from changing between the empty check and the get; with no
    // listeners the result is dropped.
    synchronized (owner.task.listeners) {
      if (!owner.task.listeners.isEmpty()) {
        callback.dispatchTo(owner.task.listeners.get(0));
      }
    }
  }
}
