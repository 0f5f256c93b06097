// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzks (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.firebase.auth.PhoneAuthCredential;

public class zzks extends ParcelValues {
    public static final Creator<zzks> CREATOR = creator(in -> new zzks(in.readString(), parcelable(in)), zzks[]::new);

    public zzks(String token, PhoneAuthCredential credential) {
        super(token, credential);
    }

    public String zza() {
        return value(0);
    }

    public PhoneAuthCredential zzb() {
        return value(1);
    }
}
