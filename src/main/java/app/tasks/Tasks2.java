/*
 * Helpers that build already-finished tasks and block a thread until a task finishes. await
 * returns at once for a complete task. Otherwise it registers a BlockingListener, waits on its
 * latch, and then reads the outcome through getResult, which returns the result on success and
 * wraps the exception on failure.
 */
package app.tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutionException;

import app.play.protocol.LocaleHelper;

/**
 * {@link Task2} 相关的实用程序类。
 */
public final class Tasks2 {

  /**
   * 返回成功结果的完成的 {@code Task}。
   *
   * @param result 要设置为任务结果的结果。
   */
  public static <ResultT> Task2<ResultT> forResult(ResultT result) {
    CompletableTask<ResultT> task = new CompletableTask<ResultT>();
    // The task is completed before it is returned, so any listener added later fires immediately.
    task.setResult(result);
    return task;
  }

  /**
   * 等待任务完成的阻塞调用。
   * <p>
   * 如果任务已完成，则此操作立即返回，否则将阻塞，直到任务完成。
   *
   * @param task 要等待的任务。不能为 null。
   * @return 任务的结果。
   * @throws ExecutionException       如果任务因异常而失败，则将原始异常包装在此异常中。
   * @throws InterruptedException     如果任务在阻塞时中断，则抛出此异常。
   *                                  当前线程的中断状态将被清除。
   */
  public static <ResultT> ResultT await(@NonNull Task2<ResultT> task)
      throws ExecutionException, InterruptedException {
        LocaleHelper.checkNotNull(task, "Task must not be null");
    if (task.isComplete()) {
      return getResult(task);
    }
    BlockingListener listener = new BlockingListener(null);
    // Both callbacks use the direct executor, so the latch is released on the thread that
    // completes the task, without going through the main thread's queue.
    addBlockingListener(task, listener);
    listener.await();
    return getResult(task);
  }

  public static void addBlockingListener(Task2<?> task, BlockingListener listener) {
    task.addOnSuccessListener(TaskExecutors.DIRECT_EXECUTOR, listener);
    task.addOnFailureListener(TaskExecutors.DIRECT_EXECUTOR, listener);
  }

  /**
   * 返回与故障关联的已完成 {@code Task}。
   *
   * @param exception 要设置为任务失败的异常。
   */
  public static <ResultT> Task2<ResultT> forException(Exception exception) {
    CompletableTask<ResultT> task = new CompletableTask<ResultT>();
    task.setException(exception);
    return task;
  }

  public static <ResultT> ResultT getResult(Task2<ResultT> task) throws ExecutionException {
    if (task.isSuccessful()) {
      return task.getResult();
    }
    // Reached for any unsuccessful task, with the task's stored exception as the cause.
    throw new ExecutionException(task.getException());
  }

}
