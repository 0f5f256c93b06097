// Stand-in for com.google.firebase.auth.PhoneAuthProvider (Firebase Auth, not served): only the
// resend token that app.auth.PhoneAuthCallbacks.onCodeSent receives.
package com.google.firebase.auth;

public class PhoneAuthProvider {
    public static class ForceResendingToken {
    }
}
