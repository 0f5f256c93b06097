// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzkm (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

public class zzkm extends ParcelValues {
    public static final Creator<zzkm> CREATOR = creator(in -> new zzkm(in.readString(), in.readString()), zzkm[]::new);

    public zzkm(String token, String tenantId) {
        super(token, tenantId);
    }

    public String zza() {
        return value(0);
    }

    public String zzb() {
        return value(1);
    }
}
