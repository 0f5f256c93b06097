package auth.internal;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.firebase.FirebaseException;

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
}
