// Stand-in for com.google.firebase.auth.FirebaseUser (Firebase Auth, not served): the signed-in
// identity and its ID token. Only the members called.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;

import java.util.List;

public abstract class FirebaseUser {
    public abstract String getUid();

    public abstract String getDisplayName();

    public abstract String getEmail();

    public abstract String getPhoneNumber();

    public abstract Uri getPhotoUrl();

    /** The ids of the providers linked to the user. */
    public abstract List<String> zza();

    /** The ID token the app hands its own server; forceRefresh issues a new one. */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return FirebaseAuth.getInstance().getAccessToken(this, forceRefresh);
    }
}
