// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzoa (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.AuthApiClient builds and hands to
// AuthBackend.
package com.google.android.gms.internal.firebase_auth_api;

public class zzoa {
    private String email;
    private String password;
    private String token;
    private String tenantId;

    public zzoa(String tenantId) {
        this.tenantId = tenantId;
    }

    public zzoa(String email, String password, String token, String tenantId) {
        this.email = email;
        this.password = password;
        this.token = token;
        this.tenantId = tenantId;
    }
}
