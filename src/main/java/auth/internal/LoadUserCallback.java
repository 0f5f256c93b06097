package auth.internal;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.firebase_auth_api.zzni;

/**
 * Hands the user's current tokens, renewed when they had run out, to the caller.
 */
public final class LoadUserCallback implements AuthCallback<zzni> {
    public final AuthApiClient auth;
    public final AuthCallback2 callback;

    public LoadUserCallback(AuthApiClient auth, AuthCallback2 callback) {
        this.auth = auth;
        this.callback = callback;
    }

    @Override
    public void onFailure(@Nullable String message) {
        callback.onFailure(StatusFactory.ErrorCodes.fromMessage(message));
    }

    @Override
    public void onSuccess(zzni response) {
        callback.onTokenResponse(response);
    }
}
