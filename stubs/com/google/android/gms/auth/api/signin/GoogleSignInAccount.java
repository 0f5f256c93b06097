// Stand-in for Google Sign-In's GoogleSignInAccount (com.google.android.gms:play-services-auth):
// the local identity that the stand-in sign-in screen signed in (see GoogleSignIn).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {

    private final String id;
    private final String idToken;

    public GoogleSignInAccount(String id, String idToken) {
        this.id = id;
        this.idToken = idToken;
    }

    public String getId() {
        return id;
    }

    /** The ID token, or null when the options did not ask for one. */
    public String getIdToken() {
        return idToken;
    }
}
