// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzlw (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

public class zzlw implements Parcelable {
    public static final Parcelable.Creator<zzlw> CREATOR = new Parcelable.Creator<zzlw>() {
        @Override
        public zzlw createFromParcel(Parcel in) {
            return new zzlw(in.readString());
        }

        @Override
        public zzlw[] newArray(int size) {
            return new zzlw[size];
        }
    };

    private String email;

    public zzlw(String email) {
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
