// Stand-in for com.google.firebase.internal.InternalTokenResult (firebase-common, stood in with
// Firebase Auth): the new ID token that internal IdTokenListeners are told of.
package com.google.firebase.internal;

public class InternalTokenResult {
    private final String token;

    public InternalTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
