// Stand-in for com.google.android.gms.internal.firebase_auth_api.zznv (an obfuscated class of
// Firebase Auth, not served): a response that auth.internal.AuthBackend hands to the callback of a
// request.
package com.google.android.gms.internal.firebase_auth_api;

public class zznv {
    private String sessionInfo;

    public zznv(String sessionInfo) {
        this.sessionInfo = sessionInfo;
    }

    public String zza() {
        return sessionInfo;
    }
}
