// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzju (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

public class zzju extends ParcelValues {
    public static final Creator<zzju> CREATOR = creator(in -> new zzju(in.readString(), in.readString()), zzju[]::new);

    public zzju(String email, String link) {
        super(email, link);
    }

    public String zza() {
        return value(0);
    }

    public String zzb() {
        return value(1);
    }
}
