// Stand-in for com.google.android.gms.internal.firebase_auth_api.zznr (an obfuscated class of
// Firebase Auth, not served): a result that auth.internal.AuthCallbackStub reads back from a
// callbacks transaction. The response of a password reset request.
package com.google.android.gms.internal.firebase_auth_api;

public class zznr extends ParcelValues {
    public static final Creator<zznr> CREATOR = creator(in -> new zznr(), zznr[]::new);

    public zznr() {
    }
}
