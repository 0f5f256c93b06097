/*
 * Operation type 4: sends the phone credential, together with the current user's token, to the
 * auth service's linkPhoneCredential.
 */
package auth.internal;

import android.os.RemoteException;

import com.google.firebase.auth.PhoneAuthCredential;

/**
 * Links a verified phone number to the signed-in user.
 */
public final class PhoneLinkRequest extends AuthResultRequest {
    public final PhoneAuthCredential phoneCredential;

    public PhoneLinkRequest(PhoneAuthCredential credential) {
        super(4);
        // The credential is stored in the inherited credential field and in phoneCredential, which
        // is the field send reads.
        this.credential = credential;
        this.phoneCredential = credential;
    }

    @Override
    public String getOperationName() {
        return "linkPhoneAuthCredential";
    }

    @Override
    public void send(AuthService service, AuthCallbacks callbacks) throws RemoteException {
        service.linkPhoneCredential(userToken(), phoneCredential, callbacks);
    }
}
