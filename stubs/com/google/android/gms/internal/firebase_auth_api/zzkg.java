// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzkg (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

public class zzkg extends ParcelValues {
    public static final Creator<zzkg> CREATOR = creator(in -> new zzkg(parcelable(in), in.readString(), in.readString()), zzkg[]::new);

    public zzkg(zzoi assertion, String token, String tenantId) {
        super(assertion, token, tenantId);
    }

    public zzoi zza() {
        return value(0);
    }

    public String zzb() {
        return value(1);
    }

    public String zzc() {
        return value(2);
    }
}
