// Stand-in for com.google.android.gms.internal.firebase_auth_api.zza (an obfuscated class of
// Firebase Auth, not served): the Binder base of auth.internal's service and callbacks stubs. It
// registers itself under the interface descriptor and hands each transaction to zza; a code that
// zza does not handle goes to Binder's own handling.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class zza extends Binder implements IInterface {
    protected zza(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        if (code > FIRST_CALL_TRANSACTION + 0x00ffffff) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(getInterfaceDescriptor());
        return zza(code, data, reply, flags) || super.onTransact(code, data, reply, flags);
    }

    /** Handles one transaction; false when the code is not this interface's. */
    protected boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }
}
