/*
 * Adapts the backend's answer to a password reset request to AuthCallback2. A failure becomes a
 * Status through StatusFactory.ErrorCodes.fromMessage, and a success passes the zznr on unchanged.
 */
package auth.internal;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.firebase_auth_api.zznr;

/**
 * Hands the response of a password reset request, checked or confirmed, to the caller.
 */
public final class PasswordResetCallback implements AuthCallback<zznr> {
    public final AuthApiClient auth;
    public final AuthCallback2 callback;

    public PasswordResetCallback(AuthApiClient auth, AuthCallback2 callback) {
        this.auth = auth;
        this.callback = callback;
    }

    @Override
    public void onFailure(@Nullable String message) {
        callback.onFailure(StatusFactory.ErrorCodes.fromMessage(message));
    }

    @Override
    public void onSuccess(zznr response) {
        // The reset response is reported through onFederatedResult, the AuthCallback2 method that
        // takes a zznr.
        callback.onFederatedResult(response);
    }
}
