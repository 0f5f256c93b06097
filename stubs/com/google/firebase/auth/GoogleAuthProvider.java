// Stand-in for com.google.firebase.auth.GoogleAuthProvider (Firebase Auth, not served). The
// credential is built by the project's own app.auth.GoogleCredentialFactory.
package com.google.firebase.auth;

import app.auth.GoogleCredentialFactory;

public class GoogleAuthProvider {
    public static final String PROVIDER_ID = "google.com";

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return GoogleCredentialFactory.create(idToken, accessToken);
    }
}
