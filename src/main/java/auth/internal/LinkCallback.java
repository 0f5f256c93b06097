/*
 * Continues once the backend answers an account update. On success, the stored token and the
 * response go through AuthApiClient.invokeApplyTokenResponse, and the zzni it returns goes to
 * callback.onUserLoaded. On failure, the message goes to errorListener.
 */
package auth.internal;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.firebase_auth_api.zzmz;
import com.google.android.gms.internal.firebase_auth_api.zzni;
import com.google.android.gms.internal.firebase_auth_api.zznx;
import com.google.android.gms.internal.firebase_auth_api.zzny;

/**
 * Once the account update is sent, reports the user with the tokens the response may renew.
 */
public final class LinkCallback implements AuthCallback<zznx> {
    public final AuthApiClient auth;
    public final zzny request;
    public final zzmz accountInfo;
    public final AuthCallback2 callback;
    public final zzni token;
    public final ErrorListener errorListener;

    public LinkCallback(AuthApiClient auth, zzny request, zzmz accountInfo, AuthCallback2 callback, zzni token, ErrorListener errorListener) {
        this.auth = auth;
        this.request = request;
        this.accountInfo = accountInfo;
        this.callback = callback;
        this.token = token;
        this.errorListener = errorListener;
    }

    @Override
    public void onFailure(@Nullable String message) {
        // The message reaches the listener as a raw string. The other callbacks in this package
        // first turn it into a Status with StatusFactory.ErrorCodes.fromMessage.
        errorListener.onError(message);
    }

    @Override
    public void onSuccess(zznx response) {
        zzni renewed = AuthApiClient.invokeApplyTokenResponse(auth, token, response);
        // The account info is the one captured at construction; nothing is read from the response
        // for it.
        callback.onUserLoaded(renewed, accountInfo);
    }
}
