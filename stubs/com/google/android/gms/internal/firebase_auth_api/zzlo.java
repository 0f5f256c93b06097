// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzlo (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.firebase.auth.PhoneAuthCredential;

public class zzlo extends ParcelValues {
    public static final Creator<zzlo> CREATOR = creator(in -> new zzlo(parcelable(in), in.readString()), zzlo[]::new);

    public zzlo(PhoneAuthCredential credential, String tenantId) {
        super(credential, tenantId);
    }

    public PhoneAuthCredential zza() {
        return value(0);
    }

    public String zzb() {
        return value(1);
    }
}
