// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzlm (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.firebase.auth.EmailAuthCredential;

public class zzlm implements Parcelable {
    public static final Parcelable.Creator<zzlm> CREATOR = new Parcelable.Creator<zzlm>() {
        @Override
        public zzlm createFromParcel(Parcel in) {
            return new zzlm((EmailAuthCredential) in.readParcelable(zzlm.class.getClassLoader()));
        }

        @Override
        public zzlm[] newArray(int size) {
            return new zzlm[size];
        }
    };

    private EmailAuthCredential credential;

    public zzlm(EmailAuthCredential credential) {
        this.credential = credential;
    }

    public EmailAuthCredential zza() {
        return credential;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable((Parcelable) credential, flags);
    }
}
