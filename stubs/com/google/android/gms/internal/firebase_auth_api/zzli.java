// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzli (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

public class zzli implements Parcelable {
    public static final Parcelable.Creator<zzli> CREATOR = new Parcelable.Creator<zzli>() {
        @Override
        public zzli createFromParcel(Parcel in) {
            return new zzli(in.readString(), in.readString());
        }

        @Override
        public zzli[] newArray(int size) {
            return new zzli[size];
        }
    };

    private String token;
    private String provider;

    public zzli(String token, String provider) {
        this.token = token;
        this.provider = provider;
    }

    public String zza() {
        return token;
    }

    public String zzb() {
        return provider;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(token);
        out.writeString(provider);
    }
}
