// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzoq (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.AuthApiClient builds and hands to
// AuthBackend.
package com.google.android.gms.internal.firebase_auth_api;

public class zzoq {
    private String sessionInfo;
    private String code;
    private String tenantId;
    private String idToken;

    public zzoq(String sessionInfo, String code, String tenantId, String idToken) {
        this.sessionInfo = sessionInfo;
        this.code = code;
        this.tenantId = tenantId;
        this.idToken = idToken;
    }

    public void zza(String idToken) {
        this.idToken = idToken;
    }
}
