// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzon (an obfuscated class of
// Firebase Auth, not served): a response that auth.internal.AuthBackend hands to the callback of a
// request.
package com.google.android.gms.internal.firebase_auth_api;

public class zzon {
    private String idToken;
    private String refreshToken;
    private long expiresIn;
    private String email;
    private String tenantId;
    private boolean secondFactorPending;

    public zzon(String idToken, String refreshToken, long expiresIn, String email, String tenantId, boolean secondFactorPending) {
        this.idToken = idToken;
        this.refreshToken = refreshToken;
        this.expiresIn = expiresIn;
        this.email = email;
        this.tenantId = tenantId;
        this.secondFactorPending = secondFactorPending;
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

    public String zze() {
        return tenantId;
    }

    public boolean zzf() {
        return secondFactorPending;
    }
}
