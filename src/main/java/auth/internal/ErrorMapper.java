package auth.internal;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Turns the Status of a failed operation into the exception its task or listener gets.
 */
public final class ErrorMapper {
    private ErrorMapper() {
    }

    public static FirebaseException map(Status status) {
        String message = status.getStatusMessage();
        if (message == null || message.isEmpty()) {
            message = CommonStatusCodes.getStatusCodeString(status.getStatusCode());
        }
        return new FirebaseException(status.getStatusCode() + ": " + message);
    }

    /** The failure of an operation for an email that needs the user to act first. */
    public static FirebaseException getFirebaseException(FirebaseAuth auth, String email,
                                                         String token) {
        return new FirebaseException("The operation for " + email + " could not finish"
                + (token != null ? "; sign in again to go on." : "."));
    }

    /** The failure of an operation with a provider's credential. */
    public static FirebaseException getCredentialException(Status status, AuthCredential credential,
                                                           String providerId, String accessToken) {
        String provider = providerId != null ? providerId : credential.getProvider();
        return new FirebaseException(map(status).getMessage() + " (" + provider + ")");
    }
}
