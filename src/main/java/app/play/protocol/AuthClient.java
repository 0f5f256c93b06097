package app.play.protocol;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The asset pack extraction service's two calls; answers go to the callback.
 */
public interface AuthClient extends IInterface {
    void extractPacks(Bundle bundle, AssetPackExtractionServiceCallback callback) throws RemoteException;

    void getExtractionStatus(AssetPackExtractionServiceCallback callback) throws RemoteException;
}
