// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzoc (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.AuthApiClient builds and hands to
// AuthBackend.
package com.google.android.gms.internal.firebase_auth_api;

public class zzoc {
    private String sessionInfo;
    private String phoneNumber;
    private String tenantId;
    private String locale;
    private String recaptchaToken;
    private zzmk clientInfo;

    public void zza(zzmk clientInfo) {
        this.clientInfo = clientInfo;
    }

    public static zzoc zza(String sessionInfo, String phoneNumber, String tenantId, String locale,
                           String recaptchaToken) {
        zzoc request = new zzoc();
        request.sessionInfo = sessionInfo;
        request.phoneNumber = phoneNumber;
        request.tenantId = tenantId;
        request.locale = locale;
        request.recaptchaToken = recaptchaToken;
        return request;
    }
}
