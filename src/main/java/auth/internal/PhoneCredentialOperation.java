/*
 * Delivers the stored phone credential to PhoneAuthCallbacks.onVerificationCompleted whenever it
 * is dispatched. Any extra dispatch arguments are ignored.
 */
package auth.internal;

import app.auth.PhoneAuthCallbacks;

import com.google.firebase.auth.PhoneAuthCredential;

public final class PhoneCredentialOperation implements ResultDispatcher {
    public final PhoneAuthCredential credential;

    public PhoneCredentialOperation(TaskHolder holder, PhoneAuthCredential phoneAuthCredential) {
        this.credential = phoneAuthCredential;
    }

    @Override
    public final void dispatchTo(PhoneAuthCallbacks callbacks, Object... args) {
        callbacks.onVerificationCompleted(this.credential);
    }
}
