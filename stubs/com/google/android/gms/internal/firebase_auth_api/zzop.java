// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzop (an obfuscated class of
// Firebase Auth, not served): a response that auth.internal.AuthBackend hands to the callback of a
// request.
package com.google.android.gms.internal.firebase_auth_api;

public class zzop {
    private String idToken;
    private String refreshToken;
    private long expiresIn;
    private Boolean newUser;

    public zzop(String idToken, String refreshToken, long expiresIn, Boolean newUser) {
        this.idToken = idToken;
        this.refreshToken = refreshToken;
        this.expiresIn = expiresIn;
        this.newUser = newUser;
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

    public Boolean zzd() {
        return newUser;
    }
}
