// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzkw (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.firebase.auth.ActionCodeSettings;

public class zzkw extends ParcelValues {
    public static final Creator<zzkw> CREATOR = creator(in -> new zzkw(in.readString(), parcelable(in)), zzkw[]::new);

    public zzkw(String token, ActionCodeSettings settings) {
        super(token, settings);
    }

    public String zza() {
        return value(0);
    }

    public ActionCodeSettings zzb() {
        return value(1);
    }
}
