/*
 * Posts each command to the main looper's queue, so it runs later on the main thread, even when
 * execute was called on that thread.
 */
package app.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
  public final Handler handler = new Handler(Looper.getMainLooper());

  public MainThreadExecutor() {
  }

  @Override
  public final void execute(Runnable command) {
    handler.post(command);
  }
}
