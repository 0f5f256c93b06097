/*
 * Handles a zzmt response. On success it forwards response.zza() to AuthCallback2.onCodeSent. On
 * failure it turns the message into a Status through StatusFactory.ErrorCodes.fromMessage and
 * reports it with onFailure.
 */
package auth.internal;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.firebase_auth_api.zzmt;

/**
 * Tells the caller the session of the verification that the request started.
 */
public final class CaptchaCallback implements AuthCallback<zzmt> {
    public final AuthApiClient auth;
    public final AuthCallback2 callback;

    public CaptchaCallback(AuthApiClient auth, AuthCallback2 callback) {
        this.auth = auth;
        this.callback = callback;
    }

    @Override
    public void onFailure(@Nullable String message) {
        callback.onFailure(StatusFactory.ErrorCodes.fromMessage(message));
    }

    @Override
    public void onSuccess(zzmt response) {
        callback.onCodeSent(response.zza());
    }
}
