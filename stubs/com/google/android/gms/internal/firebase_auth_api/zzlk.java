// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzlk (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

public class zzlk implements Parcelable {
    public static final Parcelable.Creator<zzlk> CREATOR = new Parcelable.Creator<zzlk>() {
        @Override
        public zzlk createFromParcel(Parcel in) {
            return new zzlk(in.readString(), in.readString(), in.readString());
        }

        @Override
        public zzlk[] newArray(int size) {
            return new zzlk[size];
        }
    };

    private String email;
    private String password;
    private String tenantId;

    public zzlk(String email, String password, String tenantId) {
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
