// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzkk (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

public class zzkk implements Parcelable {
    public static final Parcelable.Creator<zzkk> CREATOR = new Parcelable.Creator<zzkk>() {
        @Override
        public zzkk createFromParcel(Parcel in) {
            return new zzkk(in.readString());
        }

        @Override
        public zzkk[] newArray(int size) {
            return new zzkk[size];
        }
    };

    private String code;

    public zzkk(String code) {
        this.code = code;
    }

    public String zza() {
        return code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(code);
    }
}
