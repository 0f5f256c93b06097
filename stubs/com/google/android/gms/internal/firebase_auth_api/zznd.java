// Stand-in for com.google.android.gms.internal.firebase_auth_api.zznd (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.AuthApiClient builds and hands to
// AuthBackend.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.firebase.auth.ActionCodeSettings;

public class zznd {
    private int requestType;
    private String email;
    private String idToken;
    private String tenantId;
    private ActionCodeSettings settings;

    public zznd(int requestType) {
        this.requestType = requestType;
    }

    public void zza(String email) {
        this.email = email;
    }

    public void zza(ActionCodeSettings settings) {
        this.settings = settings;
    }

    public void zzb(String idToken) {
        this.idToken = idToken;
    }

    public void zzc(String tenantId) {
        this.tenantId = tenantId;
    }

    /** A request for the emailed action link of the given settings. */
    public static zznd zza(ActionCodeSettings settings, String email, String tenantId) {
        zznd request = new zznd(settings.ﭒ());
        request.zza(email);
        request.zza(settings);
        request.zzc(tenantId);
        return request;
    }
}
