// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzju (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

public class zzju implements Parcelable {
    public static final Parcelable.Creator<zzju> CREATOR = new Parcelable.Creator<zzju>() {
        @Override
        public zzju createFromParcel(Parcel in) {
            return new zzju(in.readString(), in.readString());
        }

        @Override
        public zzju[] newArray(int size) {
            return new zzju[size];
        }
    };

    private String email;
    private String link;

    public zzju(String email, String link) {
        this.email = email;
        this.link = link;
    }

    public String zza() {
        return email;
    }

    public String zzb() {
        return link;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(email);
        out.writeString(link);
    }
}
