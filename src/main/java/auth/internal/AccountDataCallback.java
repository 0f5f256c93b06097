/*
 * Waits for a token and then sends a stored account-creation request with it. A failure message is
 * turned into a status for the callback. On success, a value from the token is set on the request,
 * which is then sent through the client's backend.
 */
package auth.internal;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.firebase_auth_api.zzni;
import com.google.android.gms.internal.firebase_auth_api.zzoi;

/**
 * Once the ID token is available, sends the request with it; LinkCallback2 handles the response.
 */
public final class AccountDataCallback implements AuthCallback<zzni> {
    public final AuthApiClient authClient;
    public final zzoi request;
    public final AuthCallback2 callback;

    public AccountDataCallback(AuthApiClient authClient, zzoi request, AuthCallback2 callback) {
        this.authClient = authClient;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onFailure(@Nullable String message) {
        // The raw message, possibly null, is mapped to an error status before it reaches the
        // callback.
        callback.onFailure(StatusFactory.ErrorCodes.fromMessage(message));
    }

    @Override
    public void onSuccess(zzni token) {
        // This must happen before the request is sent, since the same request object goes to the
        // backend next.
        request.zza(token.zzc());
        // This object is passed as both arguments of LinkCallback2.
        AuthApiClient.backendOf(authClient).createAccountRemote(null, request, new LinkCallback2(this, this));
    }
}
