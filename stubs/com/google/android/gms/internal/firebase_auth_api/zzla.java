// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzla (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

public class zzla extends ParcelValues {
    public static final Creator<zzla> CREATOR = creator(in -> new zzla(parcelable(in)), zzla[]::new);

    public zzla(zznt request) {
        super(request);
    }

    public zznt zza() {
        return value(0);
    }
}
