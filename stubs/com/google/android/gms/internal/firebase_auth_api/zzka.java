// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzka (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

public class zzka implements Parcelable {
    public static final Parcelable.Creator<zzka> CREATOR = new Parcelable.Creator<zzka>() {
        @Override
        public zzka createFromParcel(Parcel in) {
            return new zzka(in.readString(), in.readString(), in.readString());
        }

        @Override
        public zzka[] newArray(int size) {
            return new zzka[size];
        }
    };

    private String code;
    private String newPassword;
    private String tenantId;

    public zzka(String code, String newPassword, String tenantId) {
        this.code = code;
        this.newPassword = newPassword;
        this.tenantId = tenantId;
    }

    public String zza() {
        return code;
    }

    public String zzb() {
        return newPassword;
    }

    public String zzc() {
        return tenantId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(code);
        out.writeString(newPassword);
        out.writeString(tenantId);
    }
}
