// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzny (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.AuthApiClient builds and hands to
// AuthBackend. Each setter returns the request, so the fields chain.
package com.google.android.gms.internal.firebase_auth_api;

public class zzny {
    private String idToken;
    private String email;
    private String password;
    private String displayName;
    private String photoUrl;
    private String newPassword;
    private String token;
    private String tenantId;

    public zzny() {
    }

    public zzny zzb(String idToken) {
        this.idToken = idToken;
        return this;
    }

    public zzny zzc(String password) {
        this.password = password;
        return this;
    }

    public zzny zzd(String email) {
        this.email = email;
        return this;
    }

    public zzny zze(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public zzny zzf(String photoUrl) {
        this.photoUrl = photoUrl;
        return this;
    }

    public zzny zzg(String newPassword) {
        this.newPassword = newPassword;
        return this;
    }

    public zzny zzh(String token) {
        this.token = token;
        return this;
    }

    public zzny zzi(String tenantId) {
        this.tenantId = tenantId;
        return this;
    }
}
