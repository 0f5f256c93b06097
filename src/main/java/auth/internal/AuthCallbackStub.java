/*
 * Decodes incoming transaction codes 1 to 15 into calls on the abstract AuthCallbacks handlers
 * that subclasses supply. Each case reads its arguments from the data parcel, calls exactly one
 * handler and returns true. Any other code returns false so the caller can tell it was not
 * recognized.
 */
package auth.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zza;
import com.google.android.gms.internal.firebase_auth_api.zzd;
import com.google.android.gms.internal.firebase_auth_api.zzme;
import com.google.android.gms.internal.firebase_auth_api.zzmg;
import com.google.android.gms.internal.firebase_auth_api.zzml;
import com.google.android.gms.internal.firebase_auth_api.zzmz;
import com.google.android.gms.internal.firebase_auth_api.zzni;
import com.google.android.gms.internal.firebase_auth_api.zznr;
import com.google.firebase.auth.PhoneAuthCredential;

public abstract class AuthCallbackStub extends zza implements AuthCallbacks {
    /**
     * Hands the interface descriptor string to zza and does nothing else.
     */
    public AuthCallbackStub() {
        super("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
    }

    /**
     * Final, so subclasses only write handlers and cannot change the decoding. Arguments are read
     * in parameter order because Java evaluates them left to right: code 2 reads a zzni and then a
     * zzmz, and code 12 reads a Status and then a PhoneAuthCredential. Swapping either pair would
     * read the parcel in the wrong order.
     */
    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                onTokenResponse(zzd.zza(data, zzni.CREATOR));
                break;
            case 2:
                onTokenAndProfile(zzd.zza(data, zzni.CREATOR), zzd.zza(data, zzmz.CREATOR));
                break;
            case 3:
                onRecaptchaResult(zzd.zza(data, zzml.CREATOR));
                break;
            case 4:
                onFederatedResult(zzd.zza(data, zznr.CREATOR));
                break;
            case 5:
                onStatusResult(zzd.zza(data, Status.CREATOR));
                break;
            case 6:
                // Codes 6, 7 and 13 carry no payload and read nothing from data.
                onFederatedCancelled();
                break;
            case 7:
                onSuccess();
                break;
            case 8:
                // Codes 8, 9 and 11 each read one string straight from the parcel.
                onSmsCode(data.readString());
                break;
            case 9:
                onEmailSent(data.readString());
                break;
            case 10:
                onCredential(zzd.zza(data, PhoneAuthCredential.CREATOR));
                break;
            case 11:
                onErrorMessage(data.readString());
                break;
            case 12:
                onCredentialResult(zzd.zza(data, Status.CREATOR), zzd.zza(data, PhoneAuthCredential.CREATOR));
                break;
            case 13:
                onCancelled();
                break;
            case 14:
                onProviderData(zzd.zza(data, zzme.CREATOR));
                break;
            case 15:
                onSignInResult(zzd.zza(data, zzmg.CREATOR));
                break;
            // No case writes to reply, and flags is never consulted.
            default:
                return false;
        }
        return true;
    }
}
