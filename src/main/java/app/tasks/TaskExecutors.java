/*
 * Shared executors: one posts work to the main thread and the other runs it inline on the caller.
 */
package app.tasks;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    public static final Executor MAIN_THREAD = new MainThreadExecutor();
    public static final Executor DIRECT_EXECUTOR = new DirectExecutor();
}
