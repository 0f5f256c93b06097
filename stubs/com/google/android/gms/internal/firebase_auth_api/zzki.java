// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzki (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

public class zzki extends ParcelValues {
    public static final Creator<zzki> CREATOR = creator(in -> new zzki(parcelable(in), in.readString()), zzki[]::new);

    public zzki(zzoi assertion, String tenantId) {
        super(assertion, tenantId);
    }

    public zzoi zza() {
        return value(0);
    }

    public String zzb() {
        return value(1);
    }
}
