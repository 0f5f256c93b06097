// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzks (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.firebase.auth.PhoneAuthCredential;

public class zzks implements Parcelable {
    public static final Parcelable.Creator<zzks> CREATOR = new Parcelable.Creator<zzks>() {
        @Override
        public zzks createFromParcel(Parcel in) {
            return new zzks(in.readString(), (PhoneAuthCredential) in.readParcelable(zzks.class.getClassLoader()));
        }

        @Override
        public zzks[] newArray(int size) {
            return new zzks[size];
        }
    };

    private String token;
    private PhoneAuthCredential credential;

    public zzks(String token, PhoneAuthCredential credential) {
        this.token = token;
        this.credential = credential;
    }

    public String zza() {
        return token;
    }

    public PhoneAuthCredential zzb() {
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
