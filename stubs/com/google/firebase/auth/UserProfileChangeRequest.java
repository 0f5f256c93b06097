// Stand-in for com.google.firebase.auth.UserProfileChangeRequest (Firebase Auth, not served): a
// profile edit, written in the safe-parcel layout that app.auth.UserProfileChangeRequestCreator
// reads (fields 2 to 5), with the getters auth.internal.ProfileUpdateCallback calls.
package com.google.firebase.auth;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.auth.UserProfileChangeRequestCreator;

public class UserProfileChangeRequest implements Parcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<UserProfileChangeRequest> CREATOR =
            new UserProfileChangeRequestCreator();

    private final String displayName;
    private final String photoUri;
    private final boolean displayNameRemoved;
    private final boolean photoUriRemoved;

    public UserProfileChangeRequest(String displayName, String photoUri, boolean displayNameRemoved,
                                    boolean photoUriRemoved) {
        this.displayName = displayName;
        this.photoUri = photoUri;
        this.displayNameRemoved = displayNameRemoved;
        this.photoUriRemoved = photoUriRemoved;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** Whether the display name is to be removed. */
    public boolean zzb() {
        return displayNameRemoved;
    }

    /** Whether the photo is to be removed. */
    public boolean ﭡ() {
        return photoUriRemoved;
    }

    /** The photo's address as text. */
    public String zza() {
        return photoUri;
    }

    public Uri פֿ() {
        return photoUri == null ? null : Uri.parse(photoUri);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeString(out, 2, displayName, false);
        SafeParcelWriter.writeString(out, 3, photoUri, false);
        SafeParcelWriter.writeBoolean(out, 4, displayNameRemoved);
        SafeParcelWriter.writeBoolean(out, 5, photoUriRemoved);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
