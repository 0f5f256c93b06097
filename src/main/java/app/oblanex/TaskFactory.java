package app.oblanex;

import app.oblanex.ExecutorRegistry;
import app.oblanex.TaskSource;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Provides one of several components, chosen by the constructor used. */
public final class TaskFactory implements TaskSource {

  /**
   * Fixed by the constructor: 0 no-arg, 1 byte[], 2 char[], 3 short[]. The array arguments only
   * select the overload and are never kept.
   */
  public final int type;

  public TaskFactory() {
    this.type = 0;
  }

  public TaskFactory(char[] ignored) {
    this.type = 2;
  }

  public TaskFactory(byte[] ignored) {
    this.type = 1;
  }

  public TaskFactory(short[] ignored) {
    this.type = 3;
  }

  /** Creates a single-thread executor that uses the first thread factory. */
  public static Executor firstExecutor() {
    ExecutorService executor =
        Executors.newSingleThreadExecutor(ThreadFactories.first);
    // Registered with ExecutorRegistry before return. Every call creates and registers a new
    // executor.
    ExecutorRegistry.registerForDump(executor);
    return executor;
  }

  /** Creates a single-thread executor that uses the second thread factory. */
  public static Executor secondExecutor() {
    ExecutorService executor =
        Executors.newSingleThreadExecutor(ThreadFactories.second);
    ExecutorRegistry.registerForDump(executor);
    return executor;
  }

  public static IntentSink newTaskHandle() {
    return new IntentSink();
  }

  public static Settings2 newTaskSource() {
    return new Settings2();
  }

  @Override
  public Object get() {
    switch (this.type) {
      case 0:
        return firstExecutor();
      case 1:
        return secondExecutor();
      case 2:
        return newTaskHandle();
      case 3:
        return newTaskSource();
      default:
        return newTaskSource();
    }
  }

}
