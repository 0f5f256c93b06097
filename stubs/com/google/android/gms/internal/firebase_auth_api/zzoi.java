// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzoi (an obfuscated class of
// Firebase Auth, not served): a sign-in assertion request: a token and the provider assertion it
// carries, and whether the response is to hand back the provider credential.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

public class zzoi implements Parcelable {
    public static final Parcelable.Creator<zzoi> CREATOR = new Parcelable.Creator<zzoi>() {
        @Override
        public zzoi createFromParcel(Parcel in) {
            return new zzoi(in.readString(), in.readString(), in.readInt() != 0);
        }

        @Override
        public zzoi[] newArray(int size) {
            return new zzoi[size];
        }
    };

    private String token;
    private String assertion;
    private boolean returnCredential;

    public zzoi(String token, String assertion, boolean returnCredential) {
        this.token = token;
        this.assertion = assertion;
        this.returnCredential = returnCredential;
    }

    public String zzb() {
        return token;
    }

    public String ﬦ() {
        return assertion;
    }

    public void zza(String token) {
        this.token = token;
    }

    public void zzc(boolean returnCredential) {
        this.returnCredential = returnCredential;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(token);
        out.writeString(assertion);
        out.writeInt(returnCredential ? 1 : 0);
    }
}
