// Stand-in for com.google.firebase.auth.UserProfileChangeRequest (Firebase Auth, not served): a
// profile edit, as read by app.auth.UserProfileChangeRequestCreator.
package com.google.firebase.auth;

public class UserProfileChangeRequest {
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
}
