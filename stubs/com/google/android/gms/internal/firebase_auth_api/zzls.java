// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzls (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on. The factor's phone number is also the key of a
// pending verification.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.firebase.auth.PhoneMultiFactorInfo;

public class zzls implements Parcelable {
    public static final Parcelable.Creator<zzls> CREATOR = new Parcelable.Creator<zzls>() {
        @Override
        public zzls createFromParcel(Parcel in) {
            return new zzls((PhoneMultiFactorInfo) in.readParcelable(zzls.class.getClassLoader()), in.readString(), in.readString(), in.readLong(), in.readInt() != 0, in.readString(), in.readString(), in.readInt() != 0);
        }

        @Override
        public zzls[] newArray(int size) {
            return new zzls[size];
        }
    };

    private PhoneMultiFactorInfo factor;
    private String sessionInfo;
    private String tenantId;
    private long timeoutMillis;
    private boolean forceResend;
    private String recaptchaToken;
    private String locale;
    private boolean appHashRequested;

    public zzls(PhoneMultiFactorInfo factor, String sessionInfo, String tenantId, long timeoutMillis, boolean forceResend, String recaptchaToken, String locale, boolean appHashRequested) {
        this.factor = factor;
        this.sessionInfo = sessionInfo;
        this.tenantId = tenantId;
        this.timeoutMillis = timeoutMillis;
        this.forceResend = forceResend;
        this.recaptchaToken = recaptchaToken;
        this.locale = locale;
        this.appHashRequested = appHashRequested;
    }

    public PhoneMultiFactorInfo zza() {
        return factor;
    }

    public String zzb() {
        return sessionInfo;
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
        out.writeParcelable((Parcelable) factor, flags);
        out.writeString(sessionInfo);
        out.writeString(tenantId);
        out.writeLong(timeoutMillis);
        out.writeInt(forceResend ? 1 : 0);
        out.writeString(recaptchaToken);
        out.writeString(locale);
        out.writeInt(appHashRequested ? 1 : 0);
    }
}
