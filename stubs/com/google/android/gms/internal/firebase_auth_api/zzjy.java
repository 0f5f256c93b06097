// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzjy (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

public class zzjy implements Parcelable {
    public static final Parcelable.Creator<zzjy> CREATOR = new Parcelable.Creator<zzjy>() {
        @Override
        public zzjy createFromParcel(Parcel in) {
            return new zzjy(in.readString(), in.readString());
        }

        @Override
        public zzjy[] newArray(int size) {
            return new zzjy[size];
        }
    };

    private String email;
    private String tenantId;

    public zzjy(String email, String tenantId) {
        this.email = email;
        this.tenantId = tenantId;
    }

    public String zza() {
        return email;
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
        out.writeString(email);
        out.writeString(tenantId);
    }
}
