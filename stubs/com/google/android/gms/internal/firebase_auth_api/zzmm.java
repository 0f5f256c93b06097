// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzmm (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.AuthApiClient builds and hands to
// AuthBackend.
package com.google.android.gms.internal.firebase_auth_api;

public class zzmm {
    private String token;
    private String tenantId;

    public zzmm(String token, String tenantId) {
        this.token = token;
        this.tenantId = tenantId;
    }
}
