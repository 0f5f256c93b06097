// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzma (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.firebase.auth.UserProfileChangeRequest;

public class zzma extends ParcelValues {
    public static final Creator<zzma> CREATOR = creator(in -> new zzma(parcelable(in), in.readString()), zzma[]::new);

    public zzma(UserProfileChangeRequest profile, String token) {
        super(profile, token);
    }

    public UserProfileChangeRequest zza() {
        return value(0);
    }

    public String zzb() {
        return value(1);
    }
}
