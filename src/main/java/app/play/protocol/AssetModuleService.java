/*
 * Each method takes the calling package name first and returns void, so the caller has to wait on
 * its ModuleServiceCallback. A failed binder link is thrown as RemoteException.
 */
package app.play.protocol;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * The asset module service's calls; each answer comes back through the callback.
 */
public interface AssetModuleService extends IInterface {
    void notifySessionUpdate(String packageName, Bundle bundle, Bundle bundle2, ModuleServiceCallback callback) throws RemoteException;

    /**
     * Unlike the other calls, this one carries a list of bundles together with a single bundle.
     */
    void notifySessionStates(String packageName, List<Bundle> list, Bundle bundle, ModuleServiceCallback callback) throws RemoteException;

    void cancelDownload(String packageName, Bundle bundle, ModuleServiceCallback callback) throws RemoteException;

    /**
     * Takes only one bundle, where the notify calls take two.
     */
    void getPackStates(String packageName, Bundle bundle, ModuleServiceCallback callback) throws RemoteException;

    void notifyChunkTransferred(String packageName, Bundle bundle, Bundle bundle2, ModuleServiceCallback callback) throws RemoteException;

    void notifyModuleCompleted(String packageName, Bundle bundle, Bundle bundle2, ModuleServiceCallback callback) throws RemoteException;

    void notifyChunkDownloaded(String packageName, Bundle bundle, Bundle bundle2, ModuleServiceCallback callback) throws RemoteException;
}
