// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzku (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

public class zzku extends ParcelValues {
    public static final Creator<zzku> CREATOR = creator(in -> new zzku(in.readString()), zzku[]::new);

    public zzku(String token) {
        super(token);
    }

    public String zza() {
        return value(0);
    }
}
