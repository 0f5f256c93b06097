// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzky (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.firebase.auth.ActionCodeSettings;

public class zzky implements Parcelable {
    public static final Parcelable.Creator<zzky> CREATOR = new Parcelable.Creator<zzky>() {
        @Override
        public zzky createFromParcel(Parcel in) {
            return new zzky(in.readString(), (ActionCodeSettings) in.readParcelable(zzky.class.getClassLoader()), in.readString());
        }

        @Override
        public zzky[] newArray(int size) {
            return new zzky[size];
        }
    };

    private String email;
    private ActionCodeSettings settings;
    private String tenantId;

    public zzky(String email, ActionCodeSettings settings, String tenantId) {
        this.email = email;
        this.settings = settings;
        this.tenantId = tenantId;
    }

    public String zza() {
        return email;
    }

    public ActionCodeSettings zzb() {
        return settings;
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
        out.writeString(email);
        out.writeParcelable((Parcelable) settings, flags);
        out.writeString(tenantId);
    }
}
