// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzjw (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

public class zzjw extends ParcelValues {
    public static final Creator<zzjw> CREATOR = creator(in -> new zzjw(in.readString(), in.readString()), zzjw[]::new);

    public zzjw(String first, String second) {
        super(first, second);
    }

    public String zza() {
        return value(0);
    }

    public String zzb() {
        return value(1);
    }
}
