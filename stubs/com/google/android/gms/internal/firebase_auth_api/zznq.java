// Stand-in for com.google.android.gms.internal.firebase_auth_api.zznq (an obfuscated class of
// Firebase Auth, not served): a response that auth.internal.AuthBackend hands to the callback of a
// request.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class zznq implements Parcelable {
    public static final Parcelable.Creator<zznq> CREATOR = new Parcelable.Creator<zznq>() {
        @Override
        public zznq createFromParcel(Parcel in) {
            return new zznq((List<zzno>) in.readArrayList(zznq.class.getClassLoader()));
        }

        @Override
        public zznq[] newArray(int size) {
            return new zznq[size];
        }
    };

    private List<zzno> profiles;

    public zznq(List<zzno> profiles) {
        this.profiles = profiles;
    }

    public List<zzno> zza() {
        return profiles;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeList(profiles);
    }
}
