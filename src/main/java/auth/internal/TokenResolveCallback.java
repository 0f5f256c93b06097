package auth.internal;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.firebase_auth_api.zzni;

/**
 * Hands the renewed tokens of a user to the step that waits for them.
 */
public final class TokenResolveCallback implements AuthCallback<zzni> {
    public final AuthApiClient auth;
    public final AuthCallback<zzni> next;

    public TokenResolveCallback(AuthApiClient auth, AuthCallback<zzni> next) {
        this.auth = auth;
        this.next = next;
    }

    @Override
    public void onFailure(@Nullable String message) {
        next.onFailure(message);
    }

    @Override
    public void onSuccess(zzni response) {
        next.onSuccess(response);
    }
}
