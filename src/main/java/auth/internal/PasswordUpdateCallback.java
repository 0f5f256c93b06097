/*
 * Runs as the first step of a password update. Once the ID token arrives, it asks the backend for
 * the account info of that token and hands the answer to a FetchUserCallback, which receives this
 * object twice along with the token. A failure at this step reaches resultListener as a Status.
 */
package auth.internal;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.firebase_auth_api.zzmy;
import com.google.android.gms.internal.firebase_auth_api.zzni;

/**
 * Once the ID token is available, looks the user up; FetchUserCallback then sends the new password.
 */
public final class PasswordUpdateCallback implements AuthCallback<zzni> {
    public final AuthApiClient auth;
    /** The new password. */
    public final String callback;
    public final AuthCallback2 resultListener;

    public PasswordUpdateCallback(AuthApiClient auth, String password, AuthCallback2 resultListener) {
        this.auth = auth;
        this.callback = password;
        this.resultListener = resultListener;
    }

    @Override
    public void onFailure(@Nullable String message) {
        resultListener.onFailure(StatusFactory.ErrorCodes.fromMessage(message));
    }

    @Override
    public void onSuccess(zzni token) {
        // The lookup request is built from token.zzc(), and the whole token also goes to
        // FetchUserCallback.
        AuthApiClient.backendOf(auth).getAccountInfoRemote(new zzmy(token.zzc()),
                new FetchUserCallback(this, this, token));
    }
}
