package app.oblanex;

import java.util.concurrent.ThreadFactory;

/**
 * Thread factories of the two asset pack executors; each names its threads.
 */
public final class ThreadFactories {
    public static final ThreadFactory first = runnable -> new Thread(runnable, "AssetPackBackgroundExecutor");
    public static final ThreadFactory second = runnable -> new Thread(runnable, "AssetPackUpdateExecutor");

    private ThreadFactories() {
    }
}
