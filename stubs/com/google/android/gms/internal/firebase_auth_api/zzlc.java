// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzlc (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

public class zzlc implements Parcelable {
    public static final Parcelable.Creator<zzlc> CREATOR = new Parcelable.Creator<zzlc>() {
        @Override
        public zzlc createFromParcel(Parcel in) {
            return new zzlc(in.readString());
        }

        @Override
        public zzlc[] newArray(int size) {
            return new zzlc[size];
        }
    };

    private String token;

    public zzlc(String token) {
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
