package auth.internal;

import com.google.android.gms.internal.firebase_auth_api.zzoq;
import com.google.firebase.auth.PhoneAuthCredential;

/**
 * Turns a phone credential into the request that signs in or links with it: the verification and
 * the code typed for it.
 */
public final class PhoneCredentialConverter {
    private PhoneCredentialConverter() {
    }

    public static zzoq convert(PhoneAuthCredential credential) {
        return new zzoq(credential.getVerificationId(), credential.getSmsCode(), null, null);
    }
}
