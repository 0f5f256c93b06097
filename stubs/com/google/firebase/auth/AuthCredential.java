// Stand-in for com.google.firebase.auth.AuthCredential (Firebase Auth, not served): a provider's
// sign-in proof handed to FirebaseAuth.signInWithCredential. Only the members called.
package com.google.firebase.auth;

public abstract class AuthCredential {
    public abstract String getProvider();

    /** The provider's token that names the identity signing in. */
    public abstract String token();
}
