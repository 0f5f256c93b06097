// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzku (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

public class zzku implements Parcelable {
    public static final Parcelable.Creator<zzku> CREATOR = new Parcelable.Creator<zzku>() {
        @Override
        public zzku createFromParcel(Parcel in) {
            return new zzku(in.readString());
        }

        @Override
        public zzku[] newArray(int size) {
            return new zzku[size];
        }
    };

    private String token;

    public zzku(String token) {
        this.token = token;
    }

    public String zza() {
        return token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(token);
    }
}
