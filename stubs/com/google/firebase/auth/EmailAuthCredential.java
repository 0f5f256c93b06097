// Stand-in for com.google.firebase.auth.EmailAuthCredential (Firebase Auth, not served): an email
// and password or sign-in link, as read by app.auth.EmailAuthCredentialCreator.
package com.google.firebase.auth;

public class EmailAuthCredential extends AuthCredential {
    private final String email;
    private final String password;
    private final String signInLink;
    private final String cachedState;
    private final boolean isForLinking;

    public EmailAuthCredential(String email, String password, String signInLink, String cachedState,
                               boolean isForLinking) {
        this.email = email;
        this.password = password;
        this.signInLink = signInLink;
        this.cachedState = cachedState;
        this.isForLinking = isForLinking;
    }

    @Override
    public String getProvider() {
        return "password";
    }

    @Override
    String token() {
        return email;
    }
}
