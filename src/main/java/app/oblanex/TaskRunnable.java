/*
 * Runnable that calls one method on an AssetPackSyncer. The only constructor sets mode 1, so run
 * calls syncActivePacks.
 */
package app.oblanex;

public final class TaskRunnable implements Runnable {
  public final AssetPackSyncer target;
  // Non-zero selects syncActivePacks, zero selects start.
  public final int mode;

  public TaskRunnable(AssetPackSyncer target, byte[] unused) {
    this.mode = 1;
    this.target = target;
  }

  @Override
  public final void run() {
    if (mode != 0) {
      target.syncActivePacks();
    } else {
      target.start();
    }
  }
}
