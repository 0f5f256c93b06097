package app.oblanex;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;

/**
 * Keeps the asset pack executors, weakly, so that they can be listed.
 */
public final class ExecutorRegistry {
    public static final Set<ExecutorService> executors = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    private ExecutorRegistry() {
    }

    public static void registerForDump(ExecutorService executor) {
        executors.add(executor);
    }
}
