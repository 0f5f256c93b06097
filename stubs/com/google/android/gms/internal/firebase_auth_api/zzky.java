// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzky (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.firebase.auth.ActionCodeSettings;

public class zzky extends ParcelValues {
    public static final Creator<zzky> CREATOR = creator(in -> new zzky(in.readString(), parcelable(in), in.readString()), zzky[]::new);

    public zzky(String email, ActionCodeSettings settings, String tenantId) {
        super(email, settings, tenantId);
    }

    public String zza() {
        return value(0);
    }

    public ActionCodeSettings zzb() {
        return value(1);
    }

    public String zzc() {
        return value(2);
    }
}
