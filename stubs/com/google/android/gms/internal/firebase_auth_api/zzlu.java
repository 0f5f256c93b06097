// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzlu (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

public class zzlu implements Parcelable {
    public static final Parcelable.Creator<zzlu> CREATOR = new Parcelable.Creator<zzlu>() {
        @Override
        public zzlu createFromParcel(Parcel in) {
            return new zzlu(in.readString(), in.readString());
        }

        @Override
        public zzlu[] newArray(int size) {
            return new zzlu[size];
        }
    };

    private String token;
    private String code;

    public zzlu(String token, String code) {
        this.token = token;
        this.code = code;
    }

    public String zza() {
        return token;
    }

    public String zzb() {
        return code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(token);
        out.writeString(code);
    }
}
