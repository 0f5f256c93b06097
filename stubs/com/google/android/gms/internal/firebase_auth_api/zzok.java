// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzok (an obfuscated class of
// Firebase Auth, not served): a response that auth.internal.AuthBackend hands to the callback of a
// request.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.firebase.auth.zzf;

public class zzok {
    private boolean needConfirmation;
    private String idToken;
    private String email;
    private String providerId;
    private String rawUserInfo;
    private String refreshToken;
    private long expiresIn;
    private Boolean newUser;
    private String errorMessage;
    private boolean failed;
    private String tenantId;
    private String pendingToken;
    private String oauthSecret;
    private boolean verified;
    private zzf credential;

    public zzok(boolean needConfirmation, String idToken, String email, String providerId, String rawUserInfo, String refreshToken, long expiresIn, Boolean newUser, String errorMessage, boolean failed, String tenantId, String pendingToken, String oauthSecret, boolean verified, zzf credential) {
        this.needConfirmation = needConfirmation;
        this.idToken = idToken;
        this.email = email;
        this.providerId = providerId;
        this.rawUserInfo = rawUserInfo;
        this.refreshToken = refreshToken;
        this.expiresIn = expiresIn;
        this.newUser = newUser;
        this.errorMessage = errorMessage;
        this.failed = failed;
        this.tenantId = tenantId;
        this.pendingToken = pendingToken;
        this.oauthSecret = oauthSecret;
        this.verified = verified;
        this.credential = credential;
    }

    public boolean zza() {
        return needConfirmation;
    }

    public String zzb() {
        return idToken;
    }

    public String zzc() {
        return email;
    }

    public String zzd() {
        return providerId;
    }

    public String zze() {
        return rawUserInfo;
    }

    public String zzf() {
        return refreshToken;
    }

    public long zzg() {
        return expiresIn;
    }

    public Boolean zzh() {
        return newUser;
    }

    public String zzi() {
        return errorMessage;
    }

    public boolean zzj() {
        return failed;
    }

    public String zzk() {
        return tenantId;
    }

    public String zzl() {
        return pendingToken;
    }

    public String zzm() {
        return oauthSecret;
    }

    public boolean zzn() {
        return verified;
    }

    public zzf zzo() {
        return credential;
    }
}
