// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzlw (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

public class zzlw extends ParcelValues {
    public static final Creator<zzlw> CREATOR = creator(in -> new zzlw(in.readString()), zzlw[]::new);

    public zzlw(String email) {
        super(email);
    }

    public String zza() {
        return value(0);
    }
}
