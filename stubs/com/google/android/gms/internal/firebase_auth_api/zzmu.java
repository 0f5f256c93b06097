// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzmu (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.AuthApiClient builds and hands to
// AuthBackend.
package com.google.android.gms.internal.firebase_auth_api;

public class zzmu {
    private String token;
    private String assertion;
    private String tenantId;

    public static zzmu zza(String token, String assertion, String tenantId) {
        zzmu request = new zzmu();
        request.token = token;
        request.assertion = assertion;
        request.tenantId = tenantId;
        return request;
    }
}
