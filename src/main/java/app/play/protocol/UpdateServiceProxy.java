/*
 * Client proxy that sends requestUpdateInfo as one one-way transaction under code 2, writing the
 * token, the package name, the marked Bundle and then the callback binder. Nothing is read back,
 * so any answer has to come through the AppUpdateCallback.
 */
package app.play.protocol;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class UpdateServiceProxy extends RemoteProxy implements UpdateService {
    public UpdateServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.play.core.appupdate.protocol.IAppUpdateService");
    }

    @Override
    public final void requestUpdateInfo(String packageName, Bundle bundle, AppUpdateCallback appUpdateCallback) throws RemoteException {
        Parcel obtain = obtainParcel();
        obtain.writeString(packageName);
        ParcelUtils.writeParcelable(obtain, bundle);
        ParcelUtils.writeStrongInterface(obtain, appUpdateCallback);
        transact2(2, obtain);
    }
}
