package auth.internal;

import android.os.RemoteException;

import com.google.android.gms.internal.firebase_auth_api.zzlo;
import com.google.firebase.auth.PhoneAuthCredential;

/**
 * Signs the user in again with a verified phone number.
 */
public final class PhoneReauthRequest extends AuthResultRequest {
    public final PhoneAuthCredential phoneCredential;
    public final String tenant;

    public PhoneReauthRequest(PhoneAuthCredential credential, String tenant) {
        super(13);
        this.credential = credential;
        this.phoneCredential = credential;
        this.tenant = tenant;
    }

    @Override
    public String getOperationName() {
        return "reauthenticateWithPhoneCredential";
    }

    @Override
    public void send(AuthService service, AuthCallbacks callbacks) throws RemoteException {
        service.signInWithPhoneNumber(new zzlo(phoneCredential, tenant), callbacks);
    }
}
