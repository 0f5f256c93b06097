// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzos (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.AuthApiClient builds and hands to
// AuthBackend.
package com.google.android.gms.internal.firebase_auth_api;

public class zzos {
    private String idToken;
    private String token;

    public zzos(String idToken, String token) {
        this.idToken = idToken;
        this.token = token;
    }
}
