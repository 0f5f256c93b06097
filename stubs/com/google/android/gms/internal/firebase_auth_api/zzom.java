// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzom (an obfuscated class of
// Firebase Auth, not served): a response that auth.internal.AuthBackend hands to the callback of a
// request.
package com.google.android.gms.internal.firebase_auth_api;

public class zzom {
    private String idToken;
    private String refreshToken;
    private Long expiresIn;
    private Boolean newUser;

    public zzom(String idToken, String refreshToken, Long expiresIn, Boolean newUser) {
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

    public Long zzc() {
        return expiresIn;
    }

    public Boolean zzd() {
        return newUser;
    }
}
