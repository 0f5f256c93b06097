// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzoq (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.AuthApiClient builds and hands to
// AuthBackend.
package com.google.android.gms.internal.firebase_auth_api;

public class zzoq {
    private String phoneNumber;
    private String sessionInfo;
    private String tenantId;
    private String idToken;

    public zzoq(String phoneNumber, String sessionInfo, String tenantId, String idToken) {
        this.phoneNumber = phoneNumber;
        this.sessionInfo = sessionInfo;
        this.tenantId = tenantId;
        this.idToken = idToken;
    }

    public void zza(String idToken) {
        this.idToken = idToken;
    }
}
