// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzmk (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.AuthApiClient builds and hands to
// AuthBackend.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

public class zzmk implements Parcelable {
    public static final Parcelable.Creator<zzmk> CREATOR = new Parcelable.Creator<zzmk>() {
        @Override
        public zzmk createFromParcel(Parcel in) {
            return new zzmk(in.readString());
        }

        @Override
        public zzmk[] newArray(int size) {
            return new zzmk[size];
        }
    };

    private String clientInfo;

    public zzmk(String clientInfo) {
        this.clientInfo = clientInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(clientInfo);
    }
}
