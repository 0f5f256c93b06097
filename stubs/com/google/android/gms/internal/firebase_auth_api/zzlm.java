// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzlm (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.firebase.auth.EmailAuthCredential;

public class zzlm extends ParcelValues {
    public static final Creator<zzlm> CREATOR = creator(in -> new zzlm(parcelable(in)), zzlm[]::new);

    public zzlm(EmailAuthCredential credential) {
        super(credential);
    }

    public EmailAuthCredential zza() {
        return value(0);
    }
}
