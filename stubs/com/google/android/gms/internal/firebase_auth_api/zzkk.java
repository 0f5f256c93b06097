// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzkk (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

public class zzkk extends ParcelValues {
    public static final Creator<zzkk> CREATOR = creator(in -> new zzkk(in.readString()), zzkk[]::new);

    public zzkk(String code) {
        super(code);
    }

    public String zza() {
        return value(0);
    }
}
