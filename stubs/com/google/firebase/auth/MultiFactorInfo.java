// Stand-in for com.google.firebase.auth.MultiFactorInfo (Firebase Auth, not served): an enrolled
// second factor, listed by app.auth.MultiFactorSession.
package com.google.firebase.auth;

public abstract class MultiFactorInfo {
}
