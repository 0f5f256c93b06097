// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzjs (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

public class zzjs extends ParcelValues {
    public static final Creator<zzjs> CREATOR = creator(in -> new zzjs(in.readString(), in.readString()), zzjs[]::new);

    public zzjs(String token, String tenantId) {
        super(token, tenantId);
    }

    public String zza() {
        return value(0);
    }

    public String zzb() {
        return value(1);
    }
}
