// Stand-in for com.google.firebase.auth.FacebookAuthProvider (Firebase Auth, not served). The
// credential is built by the project's own app.auth.FacebookCredentialFactory.
package com.google.firebase.auth;

import app.auth.FacebookCredentialFactory;

public class FacebookAuthProvider {
    public static final String PROVIDER_ID = "facebook.com";

    public static AuthCredential getCredential(String accessToken) {
        return FacebookCredentialFactory.create(accessToken);
    }
}
