// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzoe (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.AuthApiClient builds and hands to
// AuthBackend.
package com.google.android.gms.internal.firebase_auth_api;

public class zzoe {
    private String sessionInfo;
    private String factorUid;
    private String phoneNumber;
    private String tenantId;
    private String locale;
    private String recaptchaToken;
    private zzmk clientInfo;

    public void zza(zzmk clientInfo) {
        this.clientInfo = clientInfo;
    }

    public static zzoe zza(String sessionInfo, String factorUid, String phoneNumber, String tenantId,
                           String locale, String recaptchaToken) {
        zzoe request = new zzoe();
        request.sessionInfo = sessionInfo;
        request.factorUid = factorUid;
        request.phoneNumber = phoneNumber;
        request.tenantId = tenantId;
        request.locale = locale;
        request.recaptchaToken = recaptchaToken;
        return request;
    }
}
