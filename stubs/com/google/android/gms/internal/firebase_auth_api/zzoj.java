// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzoj (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.AuthApiClient builds and hands to
// AuthBackend.
package com.google.android.gms.internal.firebase_auth_api;

public class zzoj {
    private String token;
    private String provider;

    public zzoj(String token, String provider) {
        this.token = token;
        this.provider = provider;
    }
}
