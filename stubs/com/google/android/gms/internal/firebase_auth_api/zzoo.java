// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzoo (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.AuthApiClient builds and hands to
// AuthBackend.
package com.google.android.gms.internal.firebase_auth_api;

public class zzoo {
    private String email;
    private String password;
    private String tenantId;

    public zzoo(String email, String password, String tenantId) {
        this.email = email;
        this.password = password;
        this.tenantId = tenantId;
    }
}
