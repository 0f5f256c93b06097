// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzlg (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

public class zzlg extends ParcelValues {
    public static final Creator<zzlg> CREATOR = creator(in -> new zzlg(parcelable(in)), zzlg[]::new);

    public zzlg(zzoi request) {
        super(request);
    }

    public zzoi zza() {
        return value(0);
    }
}
