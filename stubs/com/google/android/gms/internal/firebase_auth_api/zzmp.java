// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzmp (an obfuscated class of
// Firebase Auth, not served): a response that auth.internal.AuthBackend hands to the callback of a
// request.
package com.google.android.gms.internal.firebase_auth_api;

public class zzmp {
    private String idToken;
    private String refreshToken;
    private long expiresIn;

    public zzmp(String idToken, String refreshToken, long expiresIn) {
        this.idToken = idToken;
        this.refreshToken = refreshToken;
        this.expiresIn = expiresIn;
    }

    public String zza() {
        return idToken;
    }

    public String zzb() {
        return refreshToken;
    }

    public long zzc() {
        return expiresIn;
    }
}
