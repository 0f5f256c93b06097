// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzke (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

public class zzke implements Parcelable {
    public static final Parcelable.Creator<zzke> CREATOR = new Parcelable.Creator<zzke>() {
        @Override
        public zzke createFromParcel(Parcel in) {
            return new zzke(in.readString());
        }

        @Override
        public zzke[] newArray(int size) {
            return new zzke[size];
        }
    };

    private String email;

    public zzke(String email) {
        this.email = email;
    }

    public String zza() {
        return email;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(email);
    }
}
