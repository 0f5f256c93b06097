/*
 * Binder interface of callbacks that a remote asset-module service invokes to report errors,
 * completion, cancellation, status codes, and session or pack data held in Bundles. As an
 * IInterface it must supply asBinder, and the service proxies write it with writeStrongInterface,
 * which casts it to IBinder.
 */
package app.play.protocol;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface ModuleServiceCallback extends IInterface {

    void onError(int errCode) throws RemoteException;

    void onComplete() throws RemoteException;

    void onCancel() throws RemoteException;

    void onSessionUpdate(Bundle bundle, Bundle bundle1) throws RemoteException;

    void onSessionProgress(Bundle bundle, Bundle bundle1) throws RemoteException;

    void onChunkTransferred(Bundle bundle) throws RemoteException;

    void onPackInfo(Bundle bundle) throws RemoteException;

    void onPackRemoved(Bundle bundle) throws RemoteException;

    void onPackChanged(Bundle bundle, Bundle bundle1) throws RemoteException;

    void onDownloadStarted(Bundle bundle) throws RemoteException;

    void onStatus(int status) throws RemoteException;

    void onStatusChanged(int status, Bundle bundle) throws RemoteException;

    void onSessionStates(List<Bundle> list) throws RemoteException;

}
