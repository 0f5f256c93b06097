// Stand-in for com.google.android.gms.internal.firebase_auth_api.zznx (an obfuscated class of
// Firebase Auth, not served): a response that auth.internal.AuthBackend hands to the callback of a
// request.
package com.google.android.gms.internal.firebase_auth_api;

public class zznx {
    private String idToken;
    private String refreshToken;
    private long expiresIn;
    private String email;

    public zznx(String idToken, String refreshToken, long expiresIn, String email) {
        this.idToken = idToken;
        this.refreshToken = refreshToken;
        this.expiresIn = expiresIn;
        this.email = email;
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

    public String zzd() {
        return email;
    }
}
