// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzkm (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

public class zzkm implements Parcelable {
    public static final Parcelable.Creator<zzkm> CREATOR = new Parcelable.Creator<zzkm>() {
        @Override
        public zzkm createFromParcel(Parcel in) {
            return new zzkm(in.readString(), in.readString());
        }

        @Override
        public zzkm[] newArray(int size) {
            return new zzkm[size];
        }
    };

    private String token;
    private String tenantId;

    public zzkm(String token, String tenantId) {
        this.token = token;
        this.tenantId = tenantId;
    }

    public String zza() {
        return token;
    }

    public String zzb() {
        return tenantId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(token);
        out.writeString(tenantId);
    }
}
