// Stand-in for com.google.android.gms.internal.firebase_auth_api.zznt (an obfuscated class of
// Firebase Auth, not served): a phone verification that AuthApiClient.linkAccount sends; the phone
// number is the key of a pending verification.
package com.google.android.gms.internal.firebase_auth_api;

public class zznt {
    private String sessionInfo;
    private String phoneNumber;
    private long timeoutMillis;
    private boolean forceResend;
    private String tenantId;
    private boolean appHashRequested;
    private zzmk clientInfo;

    public zznt(String sessionInfo, String phoneNumber, long timeoutMillis, boolean forceResend, String tenantId, boolean appHashRequested) {
        this.sessionInfo = sessionInfo;
        this.phoneNumber = phoneNumber;
        this.timeoutMillis = timeoutMillis;
        this.forceResend = forceResend;
        this.tenantId = tenantId;
        this.appHashRequested = appHashRequested;
    }

    public String zzb() {
        return phoneNumber;
    }

    public long zzc() {
        return timeoutMillis;
    }

    public boolean zzd() {
        return forceResend;
    }

    public boolean zzf() {
        return appHashRequested;
    }

    public void zza(zzmk clientInfo) {
        this.clientInfo = clientInfo;
    }
}
