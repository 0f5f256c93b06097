// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzno (an obfuscated class of
// Firebase Auth, not served): a response that auth.internal.AuthBackend hands to the callback of a
// request. One provider profile of a user; the display name can be replaced.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

public class zzno implements Parcelable {
    public static final Parcelable.Creator<zzno> CREATOR = new Parcelable.Creator<zzno>() {
        @Override
        public zzno createFromParcel(Parcel in) {
            return new zzno(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public zzno[] newArray(int size) {
            return new zzno[size];
        }
    };

    private String providerId;
    private String displayName;
    private String email;
    private String photoUrl;
    private String rawId;
    private String phoneNumber;

    public zzno(String providerId, String displayName, String email, String photoUrl, String rawId, String phoneNumber) {
        this.providerId = providerId;
        this.displayName = displayName;
        this.email = email;
        this.photoUrl = photoUrl;
        this.rawId = rawId;
        this.phoneNumber = phoneNumber;
    }

    public String zzd() {
        return providerId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getRawId() {
        return rawId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void zza(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(providerId);
        out.writeString(displayName);
        out.writeString(email);
        out.writeString(photoUrl);
        out.writeString(rawId);
        out.writeString(phoneNumber);
    }
}
