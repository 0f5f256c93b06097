/*
 * Handles a zznv response. On success it passes response.zza() to AuthCallback2.onCodeSent, which
 * delivers it through onSmsCode. On failure it maps the message with
 * StatusFactory.ErrorCodes.fromMessage and reports the Status with onFailure.
 */
package auth.internal;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.firebase_auth_api.zznv;

/**
 * Tells the caller the session of the phone verification the request started.
 */
public final class LinkAccountCallback implements AuthCallback<zznv> {
    public final AuthApiClient auth;
    public final AuthCallback2 callback;

    public LinkAccountCallback(AuthApiClient auth, AuthCallback2 callback) {
        this.auth = auth;
        this.callback = callback;
    }

    @Override
    public void onFailure(@Nullable String message) {
        callback.onFailure(StatusFactory.ErrorCodes.fromMessage(message));
    }

    @Override
    public void onSuccess(zznv response) {
        callback.onCodeSent(response.zza());
    }
}
