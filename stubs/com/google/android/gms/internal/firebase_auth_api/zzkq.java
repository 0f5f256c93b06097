// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzkq (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

public class zzkq implements Parcelable {
    public static final Parcelable.Creator<zzkq> CREATOR = new Parcelable.Creator<zzkq>() {
        @Override
        public zzkq createFromParcel(Parcel in) {
            return new zzkq(in.readString(), (zzoi) in.readParcelable(zzkq.class.getClassLoader()));
        }

        @Override
        public zzkq[] newArray(int size) {
            return new zzkq[size];
        }
    };

    private String token;
    private zzoi credential;

    public zzkq(String token, zzoi credential) {
        this.token = token;
        this.credential = credential;
    }

    public String zza() {
        return token;
    }

    public zzoi zzb() {
        return credential;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(token);
        out.writeParcelable((Parcelable) credential, flags);
    }
}
