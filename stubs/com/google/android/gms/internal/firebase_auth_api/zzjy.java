// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzjy (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

public class zzjy extends ParcelValues {
    public static final Creator<zzjy> CREATOR = creator(in -> new zzjy(in.readString(), in.readString()), zzjy[]::new);

    public zzjy(String email, String tenantId) {
        super(email, tenantId);
    }

    public String zza() {
        return value(0);
    }

    public String zzb() {
        return value(1);
    }
}
