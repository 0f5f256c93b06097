// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzle (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

public class zzle implements Parcelable {
    public static final Parcelable.Creator<zzle> CREATOR = new Parcelable.Creator<zzle>() {
        @Override
        public zzle createFromParcel(Parcel in) {
            return new zzle(in.readString());
        }

        @Override
        public zzle[] newArray(int size) {
            return new zzle[size];
        }
    };

    private String tenantId;

    public zzle(String tenantId) {
        this.tenantId = tenantId;
    }

    public String zza() {
        return tenantId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(tenantId);
    }
}
