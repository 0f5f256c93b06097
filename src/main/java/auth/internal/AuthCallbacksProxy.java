/*
 * Marshals each AuthCallbacks call into a Parcel and fires it as a one-way Binder transaction on
 * the remote IBinder. Every method takes the same steps in order: start() writes the interface
 * token, the arguments are written in their declared order, then send() transacts with that
 * method's fixed code (1 to 15) and recycles the parcel. Calls without arguments (codes 6, 7 and
 * 13) send only the token. Because the transaction is one-way there is no reply parcel, and a call
 * does not wait for the receiver to handle it.
 */
package auth.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzme;
import com.google.android.gms.internal.firebase_auth_api.zzmg;
import com.google.android.gms.internal.firebase_auth_api.zzml;
import com.google.android.gms.internal.firebase_auth_api.zzmz;
import com.google.android.gms.internal.firebase_auth_api.zzni;
import com.google.android.gms.internal.firebase_auth_api.zznr;
import com.google.firebase.auth.PhoneAuthCredential;

/**
 * The calling side of AuthCallbacks that live in another process: each call becomes a one-way
 * transaction with the code and the layout that AuthCallbackStub reads (a parcelable as a flag,
 * 0 for null, then the object; a string as itself).
 */
public final class AuthCallbacksProxy implements AuthCallbacks {
    /**
     * Written at the head of every parcel so the receiving side can check that the transaction
     * belongs to this interface; it has to match the receiver's descriptor exactly.
     */
    private static final String DESCRIPTOR = "com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks";

    private final IBinder remote;

    public AuthCallbacksProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /**
     * Each call gets a fresh parcel from the pool, and the caller holds it until send() recycles
     * it.
     */
    private Parcel start() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        return data;
    }

    /**
     * A null value becomes a single int 0, and a non-null one becomes 1 followed by its own
     * fields, so the reader takes the flag first. For example, onTokenAndProfile(token, null)
     * writes 1, the token's fields, and then 0.
     */
    private static void write(Parcel data, Parcelable value) {
        if (value == null) {
            data.writeInt(0);
        } else {
            data.writeInt(1);
            value.writeToParcel(data, 0);
        }
    }

    /**
     * FLAG_ONEWAY with a null reply parcel means the call does not block and no result can come
     * back. The finally block recycles the parcel even when transact throws, and the
     * RemoteException still reaches the caller.
     */
    private void send(int code, Parcel data) throws RemoteException {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    @Override
    public void onTokenResponse(zzni tokenResponse) throws RemoteException {
        Parcel data = start();
        write(data, tokenResponse);
        send(1, data);
    }

    @Override
    public void onTokenAndProfile(zzni tokenResponse, zzmz profile) throws RemoteException {
        Parcel data = start();
        write(data, tokenResponse);
        write(data, profile);
        send(2, data);
    }

    @Override
    public void onRecaptchaResult(zzml result) throws RemoteException {
        Parcel data = start();
        write(data, result);
        send(3, data);
    }

    @Override
    public void onFederatedResult(zznr result) throws RemoteException {
        Parcel data = start();
        write(data, result);
        send(4, data);
    }

    @Override
    public void onStatusResult(Status result) throws RemoteException {
        Parcel data = start();
        write(data, result);
        send(5, data);
    }

    @Override
    public void onFederatedCancelled() throws RemoteException {
        // There is no payload: the parcel holds only the interface token.
        send(6, start());
    }

    @Override
    public void onSuccess() throws RemoteException {
        send(7, start());
    }

    /**
     * Strings are written directly, with no presence flag, unlike the parcelables.
     */
    @Override
    public void onSmsCode(String smsCode) throws RemoteException {
        Parcel data = start();
        data.writeString(smsCode);
        send(8, data);
    }

    @Override
    public void onEmailSent(String email) throws RemoteException {
        Parcel data = start();
        data.writeString(email);
        send(9, data);
    }

    @Override
    public void onCredential(PhoneAuthCredential credential) throws RemoteException {
        Parcel data = start();
        write(data, credential);
        send(10, data);
    }

    @Override
    public void onErrorMessage(String errorMsg) throws RemoteException {
        Parcel data = start();
        data.writeString(errorMsg);
        send(11, data);
    }

    @Override
    public void onCredentialResult(Status result, PhoneAuthCredential credential)
            throws RemoteException {
        // The two values are written in argument order, status first. Each one is a flag plus
        // fields, so the receiver must read them in this same order.
        Parcel data = start();
        write(data, result);
        write(data, credential);
        send(12, data);
    }

    @Override
    public void onCancelled() throws RemoteException {
        send(13, start());
    }

    @Override
    public void onProviderData(zzme provider) throws RemoteException {
        Parcel data = start();
        write(data, provider);
        send(14, data);
    }

    @Override
    public void onSignInResult(zzmg result) throws RemoteException {
        Parcel data = start();
        write(data, result);
        send(15, data);
    }
}
