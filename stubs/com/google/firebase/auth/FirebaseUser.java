// Stand-in for com.google.firebase.auth.FirebaseUser (Firebase Auth, not served): the signed-in
// identity and its ID token. Only the members called.
package com.google.firebase.auth;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;

import java.util.List;

public abstract class FirebaseUser {
    public abstract String getUid();

    @Nullable
    public abstract String getDisplayName();

    @Nullable
    public abstract String getEmail();

    @Nullable
    public abstract String getPhoneNumber();

    /** Null when the identity has no photo. */
    @Nullable
    public abstract Uri getPhotoUrl();

    /** The ids of the providers linked to the user. */
    public abstract List<String> zza();

    /** The ID token the app hands its own server; forceRefresh issues a new one. */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return FirebaseAuth.getInstance().getAccessToken(this, forceRefresh);
    }
}
