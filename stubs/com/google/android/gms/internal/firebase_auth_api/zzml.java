// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzml (an obfuscated class of
// Firebase Auth, not served): a result that auth.internal.AuthCallbackStub reads back from a
// callbacks transaction. The response of a createUser request.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

public class zzml implements Parcelable {
    public static final Parcelable.Creator<zzml> CREATOR = new Parcelable.Creator<zzml>() {
        @Override
        public zzml createFromParcel(Parcel in) {
            return new zzml();
        }

        @Override
        public zzml[] newArray(int size) {
            return new zzml[size];
        }
    };

    public zzml() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
