/*
 * Work item built with no completion source that, when run, applies three static ContextSupplier
 * steps in a fixed order to whatever supplier the holder has at that moment.
 */
package app.play.protocol;

/* Task that releases the holder's supplier and clears its value. */
public final class CleanupTask extends MoreItem {

    public final ContextHolder outer;

    public CleanupTask(ContextHolder incompleteReference) {
        super();
        this.outer = incompleteReference;
    }

    @Override
    public final void run() {
        ContextHolder outer = this.outer;

        ContextSupplier.release(outer.supplier);
        ContextSupplier.setValue(outer.supplier, null);
        ContextSupplier.clear(outer.supplier);
    }
}
