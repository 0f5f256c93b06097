// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzle (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

public class zzle extends ParcelValues {
    public static final Creator<zzle> CREATOR = creator(in -> new zzle(in.readString()), zzle[]::new);

    public zzle(String tenantId) {
        super(tenantId);
    }

    public String zza() {
        return value(0);
    }
}
