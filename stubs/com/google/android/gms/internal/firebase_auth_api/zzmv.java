// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzmv (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.AuthApiClient builds and hands to
// AuthBackend.
package com.google.android.gms.internal.firebase_auth_api;

public class zzmv {
    private String refreshToken;

    public zzmv(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
