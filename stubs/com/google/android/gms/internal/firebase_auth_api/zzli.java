// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzli (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

public class zzli extends ParcelValues {
    public static final Creator<zzli> CREATOR = creator(in -> new zzli(in.readString(), in.readString()), zzli[]::new);

    public zzli(String token, String provider) {
        super(token, provider);
    }

    public String zza() {
        return value(0);
    }

    public String zzb() {
        return value(1);
    }
}
