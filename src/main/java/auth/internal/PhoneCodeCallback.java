/*
 * Adapts the backend's answer to a request that sends a phone verification code. Success reports
 * response.zza() through onCodeSent; failure reports the message converted to a Status by
 * StatusFactory.
 */
package auth.internal;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.firebase_auth_api.zzod;

/**
 * Tells the caller the session of the phone verification the request started.
 */
public final class PhoneCodeCallback implements AuthCallback<zzod> {
    public final AuthApiClient auth;
    public final AuthCallback2 callback;

    public PhoneCodeCallback(AuthApiClient auth, AuthCallback2 callback) {
        this.auth = auth;
        this.callback = callback;
    }

    @Override
    public void onFailure(@Nullable String message) {
        callback.onFailure(StatusFactory.ErrorCodes.fromMessage(message));
    }

    @Override
    public void onSuccess(zzod response) {
        callback.onCodeSent(response.zza());
    }
}
