// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzkq (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

public class zzkq extends ParcelValues {
    public static final Creator<zzkq> CREATOR = creator(in -> new zzkq(in.readString(), parcelable(in)), zzkq[]::new);

    public zzkq(String token, zzoi credential) {
        super(token, credential);
    }

    public String zza() {
        return value(0);
    }

    public zzoi zzb() {
        return value(1);
    }
}
