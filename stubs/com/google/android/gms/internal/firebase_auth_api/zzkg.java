// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzkg (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

public class zzkg implements Parcelable {
    public static final Parcelable.Creator<zzkg> CREATOR = new Parcelable.Creator<zzkg>() {
        @Override
        public zzkg createFromParcel(Parcel in) {
            return new zzkg((zzoi) in.readParcelable(zzkg.class.getClassLoader()), in.readString(), in.readString());
        }

        @Override
        public zzkg[] newArray(int size) {
            return new zzkg[size];
        }
    };

    private zzoi assertion;
    private String token;
    private String tenantId;

    public zzkg(zzoi assertion, String token, String tenantId) {
        this.assertion = assertion;
        this.token = token;
        this.tenantId = tenantId;
    }

    public zzoi zza() {
        return assertion;
    }

    public String zzb() {
        return token;
    }

    public String zzc() {
        return tenantId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable((Parcelable) assertion, flags);
        out.writeString(token);
        out.writeString(tenantId);
    }
}
