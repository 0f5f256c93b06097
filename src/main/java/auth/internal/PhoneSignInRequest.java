/*
 * Sends a phone credential and its tenant to the auth service as a zzlo, through
 * signInWithPhoneNumber. The public constructor fixes operation type 12 and name
 * "signInWithPhoneNumber". Subclasses pass their own type and name through the protected
 * constructor, as PhoneReauthRequest does with 13.
 */
package auth.internal;

import android.os.RemoteException;

import com.google.android.gms.internal.firebase_auth_api.zzlo;
import com.google.firebase.auth.PhoneAuthCredential;

/**
 * Signs a user in with a verified phone number.
 */
public class PhoneSignInRequest extends AuthResultRequest {
    public final PhoneAuthCredential phoneCredential;
    public final String tenant;

    public PhoneSignInRequest(PhoneAuthCredential credential, String tenant) {
        this(credential, tenant, 12, "signInWithPhoneNumber");
    }

    protected PhoneSignInRequest(PhoneAuthCredential credential, String tenant, int operationType,
                                 String operationName) {
        super(operationType, operationName);
        // The inherited credential field is set too, next to phoneCredential, which is the field
        // send reads.
        this.credential = credential;
        this.phoneCredential = credential;
        this.tenant = tenant;
    }

    @Override
    public void send(AuthService service, AuthCallbacks callbacks) throws RemoteException {
        service.signInWithPhoneNumber(new zzlo(phoneCredential, tenant), callbacks);
    }
}
