package app.play.protocol;

import app.tasks.TaskCompletionSource2;

/**
 * A task run against a bound service. run() calls execute(); an exception it throws fails the
 * source, when there is one.
 */
public abstract class MoreItem implements Runnable {
    public final TaskCompletionSource2 source;

    public MoreItem() {
        this.source = null;
    }

    public MoreItem(TaskCompletionSource2 source) {
        this.source = source;
    }

    @Override
    public void run() {
        try {
            execute();
        } catch (RuntimeException e) {
            fail(e);
        }
    }

    public void execute() {
    }

    public final void fail(Exception e) {
        if (source != null) {
            source.trySetException(e);
        }
    }
}
