// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzlc (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

public class zzlc extends ParcelValues {
    public static final Creator<zzlc> CREATOR = creator(in -> new zzlc(in.readString()), zzlc[]::new);

    public zzlc(String token) {
        super(token);
    }

    public String zza() {
        return value(0);
    }
}
