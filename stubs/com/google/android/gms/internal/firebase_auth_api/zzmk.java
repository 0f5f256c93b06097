// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzmk (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.AuthApiClient builds and hands to
// AuthBackend.
package com.google.android.gms.internal.firebase_auth_api;

public class zzmk {
    private String clientInfo;

    public zzmk(String clientInfo) {
        this.clientInfo = clientInfo;
    }
}
