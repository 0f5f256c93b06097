// Stand-in for com.google.android.gms.internal.firebase_auth_api.zznr (an obfuscated class of
// Firebase Auth, not served): a result that auth.internal.AuthCallbackStub reads back from a
// callbacks transaction. The response of a password reset request.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

public class zznr implements Parcelable {
    public static final Parcelable.Creator<zznr> CREATOR = new Parcelable.Creator<zznr>() {
        @Override
        public zznr createFromParcel(Parcel in) {
            return new zznr();
        }

        @Override
        public zznr[] newArray(int size) {
            return new zznr[size];
        }
    };

    public zznr() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
