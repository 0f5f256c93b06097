/*
 * Handles the backend's answer to a phone credential. Success rebuilds a zzni from the response
 * and passes it to AuthApiClient.invokeReauthenticateUser with provider "phone", handing over both
 * the callback and this object. Failure reaches the callback as a Status.
 */
package auth.internal;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.firebase_auth_api.zzni;
import com.google.android.gms.internal.firebase_auth_api.zzop;

/**
 * Signs in with the tokens of a phone credential response, loading the user for them.
 */
public final class PhoneCodeSentCallback implements AuthCallback<zzop> {
    public final AuthApiClient auth;
    public final AuthCallback2 callback;

    public PhoneCodeSentCallback(AuthApiClient auth, AuthCallback2 callback) {
        this.auth = auth;
        this.callback = callback;
    }

    @Override
    public void onFailure(@Nullable String message) {
        callback.onFailure(StatusFactory.ErrorCodes.fromMessage(message));
    }

    @Override
    public void onSuccess(zzop response) {
        // The token object is assembled from the response's zzb, zza and zzc values, with token
        // type "Bearer"; zzc is boxed to a Long.
        zzni token = new zzni(response.zzb(), response.zza(), Long.valueOf(response.zzc()), "Bearer");
        AuthApiClient.invokeReauthenticateUser(auth, token, null, "phone", response.zzd(), null, callback, this);
    }
}
