/*
 * Success listener that passes a task's result to the PackManager's handlePacks, cast to a raw
 * List without checking its elements. The create method is a factory for the same listener.
 */
package app.oblanex;

import java.util.List;

import app.tasks.SuccessListener;

public final class ListSuccessListener implements SuccessListener {

  public final PackManager packManager;

  public ListSuccessListener(PackManager packManager) {
    this.packManager = packManager;
  }

  public static SuccessListener create(PackManager packManager) {
    return new ListSuccessListener(packManager);
  }

  @Override
  public final void onSuccess(Object bundle) {
    this.packManager.handlePacks((List) bundle);
  }
}
