/*
 * Completion callback for a keep-alive request: after the base handling it clears the shared
 * keepingAlive flag and, if the first bundle has keep_alive set, asks the service to stay alive
 * again.
 */
package app.oblanex;

import android.os.Bundle;

import app.tasks.TaskCompletionSource2;

public final class KeepAliveCallback extends AppModule<Void> {
  public final PrefsUtils service;

  public KeepAliveCallback(PrefsUtils service, TaskCompletionSource2 taskWrapper) {
    super(service, taskWrapper);
    this.service = service;
  }

  @Override
  public final void onComplete(Bundle module, Bundle bundle) {
    super.onComplete(module, bundle);
    // Atomically flips the flag from true to false; if the flag is already false, that is only
    // logged and processing continues.
    if (!PrefsUtils.getKeepingAlive(this.service).compareAndSet(true, false)) {
      PrefsUtils.getLogger().error("Expected keepingAlive to be true, but was false.");
    }
    if (module.getBoolean("keep_alive")) {
      this.service.keepServiceAlive();
    }
  }
}
