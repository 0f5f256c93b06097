// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzor (an obfuscated class of
// Firebase Auth, not served): a response that auth.internal.AuthBackend hands to the callback of a
// request.
package com.google.android.gms.internal.firebase_auth_api;

public class zzor {
    private String idToken;
    private String refreshToken;

    public zzor(String idToken, String refreshToken) {
        this.idToken = idToken;
        this.refreshToken = refreshToken;
    }

    public String zza() {
        return idToken;
    }

    public String zzb() {
        return refreshToken;
    }
}
