// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzno (an obfuscated class of
// Firebase Auth, not served): a response that auth.internal.AuthBackend hands to the callback of a
// request. One provider profile of a user; the display name can be replaced.
package com.google.android.gms.internal.firebase_auth_api;

public class zzno extends ParcelValues {
    public static final Creator<zzno> CREATOR = creator(in -> new zzno(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString()), zzno[]::new);

    public zzno(String providerId, String displayName, String email, String photoUrl, String rawId, String phoneNumber) {
        super(providerId, displayName, email, photoUrl, rawId, phoneNumber);
    }

    public String zzd() {
        return value(0);
    }

    public String getDisplayName() {
        return value(1);
    }

    public String getEmail() {
        return value(2);
    }

    public String getPhotoUrl() {
        return value(3);
    }

    public String getRawId() {
        return value(4);
    }

    public String getPhoneNumber() {
        return value(5);
    }

    public void zza(String displayName) {
        values[1] = displayName;
    }
}
