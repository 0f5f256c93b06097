// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzkc (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

public class zzkc implements Parcelable {
    public static final Parcelable.Creator<zzkc> CREATOR = new Parcelable.Creator<zzkc>() {
        @Override
        public zzkc createFromParcel(Parcel in) {
            return new zzkc(in.readString(), in.readString(), in.readString());
        }

        @Override
        public zzkc[] newArray(int size) {
            return new zzkc[size];
        }
    };

    private String email;
    private String password;
    private String tenantId;

    public zzkc(String email, String password, String tenantId) {
        this.email = email;
        this.password = password;
        this.tenantId = tenantId;
    }

    public String zza() {
        return email;
    }

    public String zzb() {
        return password;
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
        out.writeString(email);
        out.writeString(password);
        out.writeString(tenantId);
    }
}
