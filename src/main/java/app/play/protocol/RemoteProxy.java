/*
 * Base for client proxies that holds the remote binder and its descriptor; subclasses obtain a
 * Parcel headed by the token, write their arguments, and send it with transact2.
 */
package app.play.protocol;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {
    public final String descriptor;
    public final IBinder binder;

    public RemoteProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    // Obtains a new Parcel with the interface token already written
    public final Parcel obtainParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    // transact one-way and free the Parcel
    public final void transact2(int transId, Parcel parcel) throws RemoteException {
        try {
            // The call is one-way with no reply Parcel, so it returns without waiting for the
            // remote method and cannot bring back data.
            binder.transact(transId, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            // The Parcel is recycled even when transact throws, so callers must not touch it
            // afterwards.
            parcel.recycle();
        }

    }
}
