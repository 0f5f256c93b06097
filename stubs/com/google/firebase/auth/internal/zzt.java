// Stand-in for com.google.firebase.auth.internal.zzt (an obfuscated class of Firebase Auth, not
// served): one profile of a signed-in user, as auth.internal.AuthManager builds it: the user's own
// ("firebase") profile from the account, or one provider's profile.
package com.google.firebase.auth.internal;

import com.google.android.gms.internal.firebase_auth_api.zzmz;
import com.google.android.gms.internal.firebase_auth_api.zzno;

public class zzt {
    private final String uid;
    private final String providerId;
    private final String displayName;
    private final String email;
    private final String photoUrl;
    private final String phoneNumber;

    public zzt(zzmz account, String providerId) {
        this.uid = account.getLocalId();
        this.providerId = providerId;
        this.displayName = account.getDisplayName();
        this.email = account.getEmail();
        this.photoUrl = account.getPhotoUrl();
        this.phoneNumber = account.getPhoneNumber();
    }

    public zzt(zzno profile) {
        this.uid = profile.getRawId();
        this.providerId = profile.zzd();
        this.displayName = profile.getDisplayName();
        this.email = profile.getEmail();
        this.photoUrl = profile.getPhotoUrl();
        this.phoneNumber = profile.getPhoneNumber();
    }

    public String getUid() {
        return uid;
    }

    public String getProviderId() {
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

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
