/*
 * Receiving side of the asset pack extraction binder interface, which decodes incoming
 * transactions and forwards them to the abstract methods of the implementing subclass. Code 2
 * calls extractPacks with the sent Bundle and a callback, and code 3 calls getExtractionStatus
 * with only a callback. Any other code returns false, so the binder treats it as unhandled.
 */
package app.play.protocol;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AssetPackExtractionServiceStub extends ProtocolStub implements AuthClient {
    public AssetPackExtractionServiceStub() {
        super("com.google.android.play.core.oblanex.protocol.IAssetPackExtractionService");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data) throws RemoteException {
        AssetPackExtractionServiceCallback resultListener = null;
        if (code != 2) {
            if (code != 3) {
                return false;
            }
            // The Bundle is read even though it is not passed on, because the callback binder
            // follows it in the Parcel and can only be reached after consuming it.
            Bundle bundle = ParcelUtils.readParcelable(data, Bundle.CREATOR);
            IBinder remote = data.readStrongBinder();
            if (remote != null) {
                // In the same process, queryLocalInterface yields the callback object itself;
                // otherwise a ResultListener wraps the remote binder, and a null binder leaves the
                // listener null.
                IInterface local = remote.queryLocalInterface("com.google.android.play.core.oblanex.protocol.IAssetPackExtractionServiceCallback");
                if (local instanceof AssetPackExtractionServiceCallback) {
                    resultListener = (AssetPackExtractionServiceCallback) local;
                } else {
                    resultListener = new ResultListener(remote);
                }
            }
            getExtractionStatus(resultListener);
        } else {
            Bundle bundle2 = ParcelUtils.readParcelable(data, Bundle.CREATOR);
            IBinder remote2 = data.readStrongBinder();
            if (remote2 != null) {
                IInterface local2 = remote2.queryLocalInterface("com.google.android.play.core.oblanex.protocol.IAssetPackExtractionServiceCallback");
                if (local2 instanceof AssetPackExtractionServiceCallback) {
                    resultListener = (AssetPackExtractionServiceCallback) local2;
                } else {
                    resultListener = new ResultListener(remote2);
                }
            }
            extractPacks(bundle2, resultListener);
        }
        return true;
    }
}
