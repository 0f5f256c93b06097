// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzma (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.firebase.auth.UserProfileChangeRequest;

public class zzma implements Parcelable {
    public static final Parcelable.Creator<zzma> CREATOR = new Parcelable.Creator<zzma>() {
        @Override
        public zzma createFromParcel(Parcel in) {
            return new zzma((UserProfileChangeRequest) in.readParcelable(zzma.class.getClassLoader()), in.readString());
        }

        @Override
        public zzma[] newArray(int size) {
            return new zzma[size];
        }
    };

    private UserProfileChangeRequest profile;
    private String token;

    public zzma(UserProfileChangeRequest profile, String token) {
        this.profile = profile;
        this.token = token;
    }

    public UserProfileChangeRequest zza() {
        return profile;
    }

    public String zzb() {
        return token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable((Parcelable) profile, flags);
        out.writeString(token);
    }
}
