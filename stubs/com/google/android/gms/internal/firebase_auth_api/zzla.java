// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzla (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

public class zzla implements Parcelable {
    public static final Parcelable.Creator<zzla> CREATOR = new Parcelable.Creator<zzla>() {
        @Override
        public zzla createFromParcel(Parcel in) {
            return new zzla((zznt) in.readParcelable(zzla.class.getClassLoader()));
        }

        @Override
        public zzla[] newArray(int size) {
            return new zzla[size];
        }
    };

    private zznt request;

    public zzla(zznt request) {
        this.request = request;
    }

    public zznt zza() {
        return request;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable((Parcelable) request, flags);
    }
}
