// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzjw (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

public class zzjw implements Parcelable {
    public static final Parcelable.Creator<zzjw> CREATOR = new Parcelable.Creator<zzjw>() {
        @Override
        public zzjw createFromParcel(Parcel in) {
            return new zzjw(in.readString(), in.readString());
        }

        @Override
        public zzjw[] newArray(int size) {
            return new zzjw[size];
        }
    };

    private String first;
    private String second;

    public zzjw(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String zza() {
        return first;
    }

    public String zzb() {
        return second;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(first);
        out.writeString(second);
    }
}
