// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzlk (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

public class zzlk extends ParcelValues {
    public static final Creator<zzlk> CREATOR = creator(in -> new zzlk(in.readString(), in.readString(), in.readString()), zzlk[]::new);

    public zzlk(String email, String password, String tenantId) {
        super(email, password, tenantId);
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
