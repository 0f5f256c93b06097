// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzkc (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

public class zzkc extends ParcelValues {
    public static final Creator<zzkc> CREATOR = creator(in -> new zzkc(in.readString(), in.readString(), in.readString()), zzkc[]::new);

    public zzkc(String email, String password, String tenantId) {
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
