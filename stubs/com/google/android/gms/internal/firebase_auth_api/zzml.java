// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzml (an obfuscated class of
// Firebase Auth, not served): a result that auth.internal.AuthCallbackStub reads back from a
// callbacks transaction. The response of a createUser request.
package com.google.android.gms.internal.firebase_auth_api;

public class zzml extends ParcelValues {
    public static final Creator<zzml> CREATOR = creator(in -> new zzml(), zzml[]::new);

    public zzml() {
    }
}
