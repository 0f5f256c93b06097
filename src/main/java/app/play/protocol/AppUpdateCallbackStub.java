package app.play.protocol;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AppUpdateCallbackStub extends ProtocolStub implements AppUpdateCallback {
    /**
     * Code 2 goes to onRequestInfo and code 3 to onCompleteUpdate. The Bundle may be null when the
     * sender wrote a 0 marker.
     */
    public AppUpdateCallbackStub() {
        super("com.google.android.play.core.appupdate.protocol.IAppUpdateServiceCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data) throws RemoteException {
        if (code == 2) {
            onRequestInfo(ParcelUtils.readParcelable(data, Bundle.CREATOR));
        } else if (code != 3) {
            return false;
        } else {
            onCompleteUpdate(ParcelUtils.readParcelable(data, Bundle.CREATOR));
        }
        return true;
    }
}
