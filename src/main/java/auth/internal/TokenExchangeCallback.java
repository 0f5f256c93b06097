package auth.internal;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.firebase_auth_api.zzni;
import com.google.android.gms.internal.firebase_auth_api.zzos;

/**
 * Callback for the token exchange. On error the mapped status is passed to the {@link AuthCallback2};
 * on success a follow-up request is built from the exchanged token and sent through the backend.
 */
public final class TokenExchangeCallback implements AuthCallback {

    public final String token;
    public final AuthApiClient auth;
    public final AuthCallback2 callback;

    public TokenExchangeCallback(AuthApiClient auth, String token, AuthCallback2 callback) {
        this.auth = auth;
        this.token = token;
        this.callback = callback;
    }

    @Override
    public void onFailure(@Nullable String error) {
        callback.onFailure(StatusFactory.ErrorCodes.fromMessage(error));
    }

    @Override
    public void onSuccess(Object response) {
        // The cast expects a zzni response from the backend; any other type throws
        // ClassCastException.
        zzni exchange = (zzni) response;
        // The follow-up request pairs zzc() of the exchange response with the token kept since
        // construction. LinkListener gets this callback.
        AuthApiClient.backendOf(auth).requestCaptchaRemote(new zzos(exchange.zzc(), token), new LinkListener(this));
    }
}
