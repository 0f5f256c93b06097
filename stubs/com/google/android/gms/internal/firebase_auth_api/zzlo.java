// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzlo (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.firebase.auth.PhoneAuthCredential;

public class zzlo implements Parcelable {
    public static final Parcelable.Creator<zzlo> CREATOR = new Parcelable.Creator<zzlo>() {
        @Override
        public zzlo createFromParcel(Parcel in) {
            return new zzlo((PhoneAuthCredential) in.readParcelable(zzlo.class.getClassLoader()), in.readString());
        }

        @Override
        public zzlo[] newArray(int size) {
            return new zzlo[size];
        }
    };

    private PhoneAuthCredential credential;
    private String tenantId;

    public zzlo(PhoneAuthCredential credential, String tenantId) {
        this.credential = credential;
        this.tenantId = tenantId;
    }

    public PhoneAuthCredential zza() {
        return credential;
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
        out.writeParcelable((Parcelable) credential, flags);
        out.writeString(tenantId);
    }
}
