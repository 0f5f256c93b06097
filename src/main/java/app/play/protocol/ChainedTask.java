/*
 * Work item whose run hands its owner supplier and follow-up item to ContextSupplier.chain, while
 * the completion source goes to the MoreItem base.
 */
package app.play.protocol;

import app.tasks.TaskCompletionSource2;

// This task chains ContextSupplier with the next task.
public final class ChainedTask extends MoreItem {
    public final ContextSupplier owner;
    public final MoreItem next;

    public ChainedTask(ContextSupplier task, TaskCompletionSource2 source, MoreItem item) {
        super(source);
        this.owner = task;
        this.next = item;
    }

    @Override
    public final void run() {
        ContextSupplier.chain(owner, next);
    }
}
