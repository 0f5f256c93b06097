/*
 * Weak reference to a throwable whose equality and hash follow object identity; it is enqueued on
 * the given queue once the throwable is collected.
 */
package app.play.protocol;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class ThrowableReference extends WeakReference<Throwable> {
    public final int hash;

    public ThrowableReference(Throwable throwable, ReferenceQueue<Throwable> referenceQueue) {
        super(throwable, referenceQueue);
        // The identity hash is stored at construction, so hashCode stays the same after the
        // referent is cleared.
        this.hash = System.identityHashCode(throwable);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != null && obj.getClass() == ThrowableReference.class) {
            if (this == obj) {
                return true;
            }
            ThrowableReference ref = (ThrowableReference) obj;
            // Two references are equal only when their stored hashes match and both refer to the
            // same throwable object.
            if (this.hash == ref.hash && get() == ref.get()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
