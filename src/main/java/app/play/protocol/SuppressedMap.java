package app.play.protocol;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The suppressed exceptions of each throwable, keyed weakly by identity: an entry goes once its
 * throwable is collected.
 */
public final class SuppressedMap {
    public final ConcurrentHashMap<ThrowableReference, List<Throwable>> map = new ConcurrentHashMap<>(16, 0.75f, 10);
    public final ReferenceQueue<Throwable> queue = new ReferenceQueue<>();

    /**
     * The list of the throwable's suppressed exceptions, created empty on first use.
     */
    public final List<Throwable> suppressedFor(Throwable throwable) {
        for (Reference<? extends Throwable> ref = queue.poll(); ref != null; ref = queue.poll()) {
            map.remove(ref);
        }
        ThrowableReference key = new ThrowableReference(throwable, null);
        List<Throwable> list = map.get(key);
        if (list != null) {
            return list;
        }
        List<Throwable> created = new Vector<>(2);
        List<Throwable> previous = map.putIfAbsent(new ThrowableReference(throwable, queue), created);
        return previous == null ? created : previous;
    }
}
