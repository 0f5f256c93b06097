/*
 * Handles a zzml response. On success it passes the whole response unchanged to
 * AuthCallback2.onRecaptchaResult. On failure it turns the message into a Status with
 * StatusFactory.ErrorCodes.fromMessage and reports it through onFailure.
 */
package auth.internal;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.firebase_auth_api.zzml;

/**
 * Hands the response of a createUser request to the caller.
 */
public final class CreateUserCallback implements AuthCallback<zzml> {
    public final AuthApiClient auth;
    public final AuthCallback2 callback;

    public CreateUserCallback(AuthApiClient auth, AuthCallback2 callback) {
        this.auth = auth;
        this.callback = callback;
    }

    @Override
    public void onFailure(@Nullable String message) {
        callback.onFailure(StatusFactory.ErrorCodes.fromMessage(message));
    }

    @Override
    public void onSuccess(zzml response) {
        callback.onRecaptchaResult(response);
    }
}
