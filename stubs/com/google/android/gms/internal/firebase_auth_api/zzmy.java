// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzmy (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.AuthApiClient builds and hands to
// AuthBackend.
package com.google.android.gms.internal.firebase_auth_api;

public class zzmy {
    private String idToken;

    public zzmy(String idToken) {
        this.idToken = idToken;
    }
}
