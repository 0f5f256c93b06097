/*
 * Turns sign-in backend replies into AuthCallback2 calls: failure messages are mapped to a status
 * first, and a successful zzok is either delivered as a zzmg result or handed back to
 * AuthApiClient.
 */
package auth.internal;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.firebase_auth_api.zzmg;
import com.google.android.gms.internal.firebase_auth_api.zzok;

public final class ResponseCallback implements AuthCallback {

    public final AuthApiClient auth;
    public final AuthCallback2 callback;

    public ResponseCallback(AuthApiClient auth, AuthCallback2 callback) {
        this.auth = auth;
        this.callback = callback;
    }

    @Override
    public void onFailure(@Nullable String error) {
        callback.onFailure(StatusFactory.ErrorCodes.fromMessage(error));
    }

    @Override
    public void onSuccess(Object response) {
        zzok signInResponse = (zzok) response;
        // When zzn() is false, the client processes the response itself and is passed both the
        // caller's callback and this one.
        if (!signInResponse.zzn()) {
            AuthApiClient.invokeHandleSignInResponse(auth, signInResponse, callback, this);
            return;
        }

        callback.onSignInResult(new zzmg(signInResponse.zzm(), signInResponse.zzl(), signInResponse.zzo()));
    }
}
