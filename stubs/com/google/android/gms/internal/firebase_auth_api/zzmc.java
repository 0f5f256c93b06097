// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzmc (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.firebase.auth.ActionCodeSettings;

public class zzmc extends ParcelValues {
    public static final Creator<zzmc> CREATOR = creator(in -> new zzmc(in.readString(), in.readString(), parcelable(in)), zzmc[]::new);

    public zzmc(String email, String tenantId, ActionCodeSettings settings) {
        super(email, tenantId, settings);
    }

    public String zza() {
        return value(0);
    }

    public String zzb() {
        return value(1);
    }

    public ActionCodeSettings zzc() {
        return value(2);
    }
}
