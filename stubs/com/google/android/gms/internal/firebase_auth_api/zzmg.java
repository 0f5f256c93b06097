// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzmg (an obfuscated class of
// Firebase Auth, not served): a result that auth.internal.AuthCallbackStub reads back from a
// callbacks transaction.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.firebase.auth.zzf;

public class zzmg extends ParcelValues {
    public static final Creator<zzmg> CREATOR = creator(in -> new zzmg(in.readString(), in.readString(), parcelable(in)), zzmg[]::new);

    public zzmg(String pendingToken, String secret, zzf credential) {
        super(pendingToken, secret, credential);
    }
}
