// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzly (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

public class zzly extends ParcelValues {
    public static final Creator<zzly> CREATOR = creator(in -> new zzly(in.readString(), in.readString()), zzly[]::new);

    public zzly(String password, String token) {
        super(password, token);
    }

    public String zza() {
        return value(0);
    }

    public String zzb() {
        return value(1);
    }
}
