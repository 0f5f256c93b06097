// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzka (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

public class zzka extends ParcelValues {
    public static final Creator<zzka> CREATOR = creator(in -> new zzka(in.readString(), in.readString(), in.readString()), zzka[]::new);

    public zzka(String code, String newPassword, String tenantId) {
        super(code, newPassword, tenantId);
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
