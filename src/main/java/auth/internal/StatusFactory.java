package auth.internal;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * Turns the error message of a failed backend request into the Status that callbacks report.
 */
public final class StatusFactory {
    private StatusFactory() {
    }

    public static final class ErrorCodes {
        private ErrorCodes() {
        }

        /**
         * The message is the backend's error code, optionally followed by " : " and a detail. The
         * code, with its detail, becomes the status message; a null message gives a bare internal
         * error.
         */
        public static Status fromMessage(@Nullable String message) {
            if (message == null || message.trim().isEmpty()) {
                return new Status(CommonStatusCodes.INTERNAL_ERROR);
            }
            String[] parts = message.split(":", 2);
            String code = parts[0].trim();
            String detail = parts.length > 1 ? parts[1].trim() : "";
            return new Status(CommonStatusCodes.INTERNAL_ERROR,
                    detail.isEmpty() ? code : code + ": " + detail);
        }
    }
}
