// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzns (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.AuthApiClient builds and hands to
// AuthBackend.
package com.google.android.gms.internal.firebase_auth_api;

public class zzns {
    private String code;
    private String newPassword;
    private String tenantId;

    public zzns(String code, String newPassword, String tenantId) {
        this.code = code;
        this.newPassword = newPassword;
        this.tenantId = tenantId;
    }
}
