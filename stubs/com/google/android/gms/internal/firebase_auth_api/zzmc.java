// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzmc (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.firebase.auth.ActionCodeSettings;

public class zzmc implements Parcelable {
    public static final Parcelable.Creator<zzmc> CREATOR = new Parcelable.Creator<zzmc>() {
        @Override
        public zzmc createFromParcel(Parcel in) {
            return new zzmc(in.readString(), in.readString(), (ActionCodeSettings) in.readParcelable(zzmc.class.getClassLoader()));
        }

        @Override
        public zzmc[] newArray(int size) {
            return new zzmc[size];
        }
    };

    private String email;
    private String tenantId;
    private ActionCodeSettings settings;

    public zzmc(String email, String tenantId, ActionCodeSettings settings) {
        this.email = email;
        this.tenantId = tenantId;
        this.settings = settings;
    }

    public String zza() {
        return email;
    }

    public String zzb() {
        return tenantId;
    }

    public ActionCodeSettings zzc() {
        return settings;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(email);
        out.writeString(tenantId);
        out.writeParcelable((Parcelable) settings, flags);
    }
}
