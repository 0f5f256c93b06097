/*
 * Binder interface with a single call that sends a package name, a Bundle and an
 * AppUpdateCallback.
 */
package app.play.protocol;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface UpdateService extends IInterface {
    void requestUpdateInfo(String packName, Bundle bundle, AppUpdateCallback appUpdateCallback) throws RemoteException;
}
