package app.play.protocol;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Service calls that keep the service alive and report a completed module; answers go to the
 * callback.
 */
public interface PackProtocol extends IInterface {
    void keepAlive(String packageName, Bundle options, IInterface callback) throws RemoteException;

    void notifyModuleCompleted(String packageName, Bundle session, Bundle options, IInterface callback) throws RemoteException;
}
