package app.play.protocol;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callback of the update service: the answer to requestUpdateInfo, and the end of an update.
 */
public interface AppUpdateCallback extends IInterface {
    void onRequestInfo(Bundle bundle) throws RemoteException;

    void onCompleteUpdate(Bundle bundle) throws RemoteException;
}
