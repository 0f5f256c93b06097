// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzkw (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.firebase.auth.ActionCodeSettings;

public class zzkw implements Parcelable {
    public static final Parcelable.Creator<zzkw> CREATOR = new Parcelable.Creator<zzkw>() {
        @Override
        public zzkw createFromParcel(Parcel in) {
            return new zzkw(in.readString(), (ActionCodeSettings) in.readParcelable(zzkw.class.getClassLoader()));
        }

        @Override
        public zzkw[] newArray(int size) {
            return new zzkw[size];
        }
    };

    private String token;
    private ActionCodeSettings settings;

    public zzkw(String token, ActionCodeSettings settings) {
        this.token = token;
        this.settings = settings;
    }

    public String zza() {
        return token;
    }

    public ActionCodeSettings zzb() {
        return settings;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(token);
        out.writeParcelable((Parcelable) settings, flags);
    }
}
