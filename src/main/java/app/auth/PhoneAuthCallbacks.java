/*
 * Callback base for phone-number verification. Subclasses must handle completion and failure.
 * Code-sent is a no-op, and auto-retrieval timeout only logs an info line through the shared
 * "PhoneAuthProvider" logger.
 */
package app.auth;

import androidx.annotation.NonNull;

import com.google.android.gms.common.logging.Logger;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

public abstract class PhoneAuthCallbacks {
    public static final Logger LOG = new Logger("PhoneAuthProvider");

    public abstract void onVerificationCompleted(@NonNull PhoneAuthCredential credential);

    public abstract void onVerificationFailed(@NonNull FirebaseException e);

    public void onCodeSent(@NonNull String verificationId, @NonNull PhoneAuthProvider.ForceResendingToken token) {}

    public void onCodeAutoRetrievalTimeOut(@NonNull String verificationId) {
        LOG.i("Sms auto retrieval timed-out.");
    }

}
