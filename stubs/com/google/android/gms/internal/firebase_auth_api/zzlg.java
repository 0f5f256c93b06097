// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzlg (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

public class zzlg implements Parcelable {
    public static final Parcelable.Creator<zzlg> CREATOR = new Parcelable.Creator<zzlg>() {
        @Override
        public zzlg createFromParcel(Parcel in) {
            return new zzlg((zzoi) in.readParcelable(zzlg.class.getClassLoader()));
        }

        @Override
        public zzlg[] newArray(int size) {
            return new zzlg[size];
        }
    };

    private zzoi request;

    public zzlg(zzoi request) {
        this.request = request;
    }

    public zzoi zza() {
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
