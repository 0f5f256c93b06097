// Stand-in for com.google.firebase.auth.PhoneAuthCredential (Firebase Auth, not served): a
// verified phone number's proof, handed to app.auth.PhoneAuthCallbacks.
package com.google.firebase.auth;

public class PhoneAuthCredential extends AuthCredential {
    private final String verificationId;
    private final String smsCode;

    public PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    @Override
    public String getProvider() {
        return "phone";
    }

    @Override
    String token() {
        return verificationId;
    }
}
