/*
 * Waits for a token and then builds an update request that carries the token value and the stored
 * code. That request is handed to AuthApiClient.invokeRefreshUser. A failure message is turned
 * into a status for the callback.
 */
package auth.internal;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.firebase_auth_api.zzni;
import com.google.android.gms.internal.firebase_auth_api.zzny;

/**
 * Once the ID token is available, sends an update that applies the action code to the user.
 */
public final class ActionCodeCallback2 implements AuthCallback<zzni> {
    public final AuthApiClient auth;
    public final String code;
    public final AuthCallback2 callback;

    public ActionCodeCallback2(AuthApiClient auth, String code, AuthCallback2 callback) {
        this.auth = auth;
        this.code = code;
        this.callback = callback;
    }

    @Override
    public void onFailure(@Nullable String message) {
        callback.onFailure(StatusFactory.ErrorCodes.fromMessage(message));
    }

    @Override
    public void onSuccess(zzni response) {
        zzny request = new zzny();
        // The request takes a value from the response first and then the action code.
        request.zzb(response.zzc()).zzh(code);
        // The callback, the original response, the built request and this object all go to the
        // client's refresh step.
        AuthApiClient.invokeRefreshUser(auth, callback, response, request, this);
    }
}
