// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzms (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.AuthApiClient builds and hands to
// AuthBackend.
package com.google.android.gms.internal.firebase_auth_api;

public class zzms {
    private String token;
    private String providerToken;
    private String assertion;
    private String tenantId;

    public void zzb(String token) {
        this.token = token;
    }

    public static zzms zza(String token, String providerToken, String assertion, String tenantId) {
        zzms request = new zzms();
        request.token = token;
        request.providerToken = providerToken;
        request.assertion = assertion;
        request.tenantId = tenantId;
        return request;
    }
}
