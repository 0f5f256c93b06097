/*
 * Callback for a notifyModuleCompleted request. On error it resets the service holder, logs the
 * error code and asks PrefsUtils to send the notification again with one fewer retry.
 */
package app.oblanex;

import android.os.Bundle;

import app.tasks.TaskCompletionSource2;

public final class ModuleCompletedRetryCallback extends AppModule<Void> {
  public final PrefsUtils service;
  public final int sessionId;
  public final String moduleName;
  public final int retriesLeft;

  public ModuleCompletedRetryCallback(
      PrefsUtils service,
      TaskCompletionSource2 taskWrapper,
      int sessionId,
      String moduleName,
      int retriesLeft) {
    super(service, taskWrapper);
    this.service = service;
    this.sessionId = sessionId;
    this.moduleName = moduleName;
    this.retriesLeft = retriesLeft;
  }

  @Override
  public final void onError2(Bundle extras) {
    PrefsUtils.getServiceHolder(this.service).reset();
    int errorCode = extras.getInt("error_code");
    PrefsUtils.getLogger().warn("onError(%d), retrying notifyModuleCompleted...", errorCode);
    // For example, a callback created with 2 leads to attempts holding 1 and then 0; a callback
    // holding 0 still resets the holder and logs, but makes no further attempt.
    if (this.retriesLeft > 0) {
      PrefsUtils.retryNotifyModuleCompleted(
          this.service, this.sessionId, this.moduleName, this.retriesLeft - 1);
    }
  }
}
