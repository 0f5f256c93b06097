// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzmq (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.AuthApiClient builds and hands to
// AuthBackend.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.firebase.auth.EmailAuthCredential;

public class zzmq {
    private EmailAuthCredential credential;
    private String tenantId;

    public zzmq(EmailAuthCredential credential, String tenantId) {
        this.credential = credential;
        this.tenantId = tenantId;
    }
}
