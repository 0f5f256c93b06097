// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzke (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

public class zzke extends ParcelValues {
    public static final Creator<zzke> CREATOR = creator(in -> new zzke(in.readString()), zzke[]::new);

    public zzke(String email) {
        super(email);
    }

    public String zza() {
        return value(0);
    }
}
