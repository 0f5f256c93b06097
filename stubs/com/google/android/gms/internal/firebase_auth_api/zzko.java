// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzko (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.FirebaseAuthServiceStub reads from a
// transaction and FallbackAuthService passes on.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

public class zzko implements Parcelable {
    public static final Parcelable.Creator<zzko> CREATOR = new Parcelable.Creator<zzko>() {
        @Override
        public zzko createFromParcel(Parcel in) {
            return new zzko(in.readString(), in.readString(), in.readString());
        }

        @Override
        public zzko[] newArray(int size) {
            return new zzko[size];
        }
    };

    private String email;
    private String password;
    private String token;

    public zzko(String email, String password, String token) {
        this.email = email;
        this.password = password;
        this.token = token;
    }

    public String zza() {
        return email;
    }

    public String zzb() {
        return password;
    }

    public String zzc() {
        return token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(email);
        out.writeString(password);
        out.writeString(token);
    }
}
