// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzki (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

public class zzki implements Parcelable {
    public static final Parcelable.Creator<zzki> CREATOR = new Parcelable.Creator<zzki>() {
        @Override
        public zzki createFromParcel(Parcel in) {
            return new zzki((zzoi) in.readParcelable(zzki.class.getClassLoader()), in.readString());
        }

        @Override
        public zzki[] newArray(int size) {
            return new zzki[size];
        }
    };

    private zzoi assertion;
    private String tenantId;

    public zzki(zzoi assertion, String tenantId) {
        this.assertion = assertion;
        this.tenantId = tenantId;
    }

    public zzoi zza() {
        return assertion;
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
        out.writeParcelable((Parcelable) assertion, flags);
        out.writeString(tenantId);
    }
}
