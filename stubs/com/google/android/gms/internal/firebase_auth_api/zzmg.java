// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzmg (an obfuscated class of
// Firebase Auth, not served): a result that auth.internal.AuthCallbackStub reads back from a
// callbacks transaction.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.firebase.auth.zzf;

public class zzmg implements Parcelable {
    public static final Parcelable.Creator<zzmg> CREATOR = new Parcelable.Creator<zzmg>() {
        @Override
        public zzmg createFromParcel(Parcel in) {
            return new zzmg(in.readString(), in.readString(), (zzf) in.readParcelable(zzmg.class.getClassLoader()));
        }

        @Override
        public zzmg[] newArray(int size) {
            return new zzmg[size];
        }
    };

    private String pendingToken;
    private String secret;
    private zzf credential;

    public zzmg(String pendingToken, String secret, zzf credential) {
        this.pendingToken = pendingToken;
        this.secret = secret;
        this.credential = credential;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(pendingToken);
        out.writeString(secret);
        out.writeParcelable((Parcelable) credential, flags);
    }
}
