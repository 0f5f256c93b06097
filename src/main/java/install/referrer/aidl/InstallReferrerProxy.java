/*
 * Sends calls to a remote binder with parcels that carry an interface token. newRequestParcel
 * starts each request. transactAndRead sends it and returns the reply, which the caller then reads
 * and must recycle.
 */
package install.referrer.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InstallReferrerProxy implements IInterface
{
    public final IBinder remote;
    public final String DESCRIPTOR;

    @Override
    public final IBinder asBinder()
    {
        return remote;
    }

    public final Parcel newRequestParcel()
    {
        final Parcel parcel = Parcel.obtain();
        // The receiving side checks this token before it reads any arguments.
        parcel.writeInterfaceToken(DESCRIPTOR);
        return parcel;
    }

    /**
     * The request parcel is always recycled here, so callers must not touch it afterwards. The
     * reply is recycled only if a RuntimeException escapes.
     */
    public final Parcel transactAndRead(final Parcel parcel) throws RemoteException
    {
        final Parcel reply = Parcel.obtain();
        try {
            // Transaction code 1 with flag 0 makes a blocking call that waits for the reply.
            remote.transact(1, parcel, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
        return reply;
    }

    public InstallReferrerProxy(final IBinder remote)
    {
        this.remote = remote;
        DESCRIPTOR = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";
    }
}
