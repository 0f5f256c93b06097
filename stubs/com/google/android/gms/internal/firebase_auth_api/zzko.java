// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzko (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

public class zzko extends ParcelValues {
    public static final Creator<zzko> CREATOR = creator(in -> new zzko(in.readString(), in.readString(), in.readString()), zzko[]::new);

    public zzko(String email, String password, String token) {
        super(email, password, token);
    }

    public String zza() {
        return value(0);
    }

    public String zzb() {
        return value(1);
    }

    public String zzc() {
        return value(2);
    }
}
