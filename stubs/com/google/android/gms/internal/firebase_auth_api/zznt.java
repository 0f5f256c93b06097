// Stand-in for com.google.android.gms.internal.firebase_auth_api.zznt (an obfuscated class of
// Firebase Auth, not served): a phone verification that AuthApiClient.linkAccount sends; the phone
// number is the key of a pending verification.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

public class zznt implements Parcelable {
    public static final Parcelable.Creator<zznt> CREATOR = new Parcelable.Creator<zznt>() {
        @Override
        public zznt createFromParcel(Parcel in) {
            return new zznt(in.readString(), in.readString(), in.readLong(), in.readInt() != 0, in.readString(), in.readInt() != 0, (zzmk) in.readParcelable(zznt.class.getClassLoader()));
        }

        @Override
        public zznt[] newArray(int size) {
            return new zznt[size];
        }
    };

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

    public zznt(String sessionInfo, String phoneNumber, long timeoutMillis, boolean forceResend, String tenantId, boolean appHashRequested, zzmk clientInfo) {
        this.sessionInfo = sessionInfo;
        this.phoneNumber = phoneNumber;
        this.timeoutMillis = timeoutMillis;
        this.forceResend = forceResend;
        this.tenantId = tenantId;
        this.appHashRequested = appHashRequested;
        this.clientInfo = clientInfo;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(sessionInfo);
        out.writeString(phoneNumber);
        out.writeLong(timeoutMillis);
        out.writeInt(forceResend ? 1 : 0);
        out.writeString(tenantId);
        out.writeInt(appHashRequested ? 1 : 0);
        out.writeParcelable((Parcelable) clientInfo, flags);
    }
}
