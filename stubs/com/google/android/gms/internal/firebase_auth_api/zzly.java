// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzly (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

public class zzly implements Parcelable {
    public static final Parcelable.Creator<zzly> CREATOR = new Parcelable.Creator<zzly>() {
        @Override
        public zzly createFromParcel(Parcel in) {
            return new zzly(in.readString(), in.readString());
        }

        @Override
        public zzly[] newArray(int size) {
            return new zzly[size];
        }
    };

    private String password;
    private String token;

    public zzly(String password, String token) {
        this.password = password;
        this.token = token;
    }

    public String zza() {
        return password;
    }

    public String zzb() {
        return token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(password);
        out.writeString(token);
    }
}
