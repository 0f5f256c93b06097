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
    // The lock keeps the list stable between the empty check and get(0). Only the first entry is
    // notified.
    synchronized (owner.task.pending) {
      if (!owner.task.pending.isEmpty()) {
        callback.dispatchTo(owner.task.pending.get(0));
      }
    }
  }
}
