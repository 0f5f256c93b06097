// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzlu (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

public class zzlu extends ParcelValues {
    public static final Creator<zzlu> CREATOR = creator(in -> new zzlu(in.readString(), in.readString()), zzlu[]::new);

    public zzlu(String token, String code) {
        super(token, code);
    }

    public String zza() {
        return value(0);
    }

    public String zzb() {
        return value(1);
    }
}
