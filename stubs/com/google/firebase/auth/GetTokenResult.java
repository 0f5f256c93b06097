// Stand-in for com.google.firebase.auth.GetTokenResult (Firebase Auth, not served). The project's
// own app.auth.IdTokenResult holds the token and its claims; this is that class under the name
// FirebaseUser.getIdToken hands back.
package com.google.firebase.auth;

import java.util.Map;

import app.auth.IdTokenResult;

public class GetTokenResult extends IdTokenResult {
    public GetTokenResult(String token, Map<String, Object> claims) {
        super(token, claims);
    }
}
