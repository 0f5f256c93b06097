// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzlq (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on. The phone number is also the key of a pending
// verification.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

public class zzlq implements Parcelable {
    public static final Parcelable.Creator<zzlq> CREATOR = new Parcelable.Creator<zzlq>() {
        @Override
        public zzlq createFromParcel(Parcel in) {
            return new zzlq(in.readString(), in.readString(), in.readString(), in.readLong(), in.readInt() != 0, in.readString(), in.readString(), in.readInt() != 0);
        }

        @Override
        public zzlq[] newArray(int size) {
            return new zzlq[size];
        }
    };

    private String sessionInfo;
    private String phoneNumber;
    private String tenantId;
    private long timeoutMillis;
    private boolean forceResend;
    private String recaptchaToken;
    private String locale;
    private boolean appHashRequested;

    public zzlq(String sessionInfo, String phoneNumber, String tenantId, long timeoutMillis, boolean forceResend, String recaptchaToken, String locale, boolean appHashRequested) {
        this.sessionInfo = sessionInfo;
        this.phoneNumber = phoneNumber;
        this.tenantId = tenantId;
        this.timeoutMillis = timeoutMillis;
        this.forceResend = forceResend;
        this.recaptchaToken = recaptchaToken;
        this.locale = locale;
        this.appHashRequested = appHashRequested;
    }

    public String zza() {
        return sessionInfo;
    }

    public String zzb() {
        return phoneNumber;
    }

    public String zzc() {
        return tenantId;
    }

    public long zzd() {
        return timeoutMillis;
    }

    public boolean zze() {
        return forceResend;
    }

    public String zzf() {
        return recaptchaToken;
    }

    public String zzg() {
        return locale;
    }

    public boolean zzh() {
        return appHashRequested;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(sessionInfo);
        out.writeString(phoneNumber);
        out.writeString(tenantId);
        out.writeLong(timeoutMillis);
        out.writeInt(forceResend ? 1 : 0);
        out.writeString(recaptchaToken);
        out.writeString(locale);
        out.writeInt(appHashRequested ? 1 : 0);
    }
}
