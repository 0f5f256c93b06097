package auth.internal;

import android.os.RemoteException;

import com.google.android.gms.internal.firebase_auth_api.zzlo;
import com.google.firebase.auth.PhoneAuthCredential;

/**
 * Signs a user in with a verified phone number.
 */
public final class PhoneSignInRequest extends AuthResultRequest {
    public final PhoneAuthCredential phoneCredential;
    public final String tenant;

    public PhoneSignInRequest(PhoneAuthCredential credential, String tenant) {
        super(12);
        this.credential = credential;
        this.phoneCredential = credential;
        this.tenant = tenant;
    }

    @Override
    public String getOperationName() {
        return "signInWithPhoneNumber";
    }

    @Override
    public void send(AuthService service, AuthCallbacks callbacks) throws RemoteException {
        service.signInWithPhoneNumber(new zzlo(phoneCredential, tenant), callbacks);
    }
}
