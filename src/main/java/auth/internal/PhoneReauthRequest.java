package auth.internal;

import com.google.firebase.auth.PhoneAuthCredential;

/**
 * Signs the user in again with a verified phone number.
 */
public final class PhoneReauthRequest extends PhoneSignInRequest {
    public PhoneReauthRequest(PhoneAuthCredential credential, String tenant) {
        super(credential, tenant, 13, "reauthenticateWithPhoneCredential");
    }
}
