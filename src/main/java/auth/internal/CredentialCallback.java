/*
 * Chains a second request after a zzmp response. The response's values are packed into a zzni,
 * which goes with the same AuthCallback2 to AuthApiClient.invokeReauthenticateUser. This object is
 * also passed as the error listener, and its inherited onError calls onFailure, so a failure in
 * either step ends in onFailure.
 */
package auth.internal;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.firebase_auth_api.zzmp;
import com.google.android.gms.internal.firebase_auth_api.zzni;

/**
 * Signs in with the tokens of a credential sign-in response, loading the user for them.
 */
public final class CredentialCallback implements AuthCallback<zzmp> {
    public final AuthApiClient auth;
    public final AuthCallback2 callback;

    public CredentialCallback(AuthApiClient auth, AuthCallback2 callback) {
        this.auth = auth;
        this.callback = callback;
    }

    @Override
    public void onFailure(@Nullable String message) {
        callback.onFailure(StatusFactory.ErrorCodes.fromMessage(message));
    }

    @Override
    public void onSuccess(zzmp response) {
        // The zzni is filled from zzb(), zza() and zzc() in that order, with zzc() boxed as a Long
        // and the last value fixed to "Bearer".
        zzni token = new zzni(response.zzb(), response.zza(), Long.valueOf(response.zzc()), "Bearer");
        AuthApiClient.invokeReauthenticateUser(auth, token, null, null, Boolean.FALSE, null, callback, this);
    }
}
