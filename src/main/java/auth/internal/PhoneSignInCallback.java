/*
 * Runs once the user's ID token is ready. It passes the token's zzc() to the prepared phone
 * request, then sends that request with the context. The answer goes to a new
 * PhoneCodeSentCallback built on the same auth client and callback. A token failure reaches the
 * callback as a Status.
 */
package auth.internal;

import androidx.annotation.Nullable;

import android.content.Context;
import com.google.android.gms.internal.firebase_auth_api.zzni;
import com.google.android.gms.internal.firebase_auth_api.zzoq;

/**
 * Once the ID token is available, sends the phone credential with it; PhoneCodeSentCallback signs
 * in with the response.
 */
public final class PhoneSignInCallback implements AuthCallback<zzni> {
    public final AuthApiClient auth;
    public final zzoq request;
    public final Context context;
    public final AuthCallback2 callback;

    /**
     * The context may be null; it is forwarded to sendPhoneCodeRemote as given.
     */
    public PhoneSignInCallback(AuthApiClient auth, zzoq request, @Nullable Context context, AuthCallback2 callback) {
        this.auth = auth;
        this.request = request;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onFailure(@Nullable String message) {
        callback.onFailure(StatusFactory.ErrorCodes.fromMessage(message));
    }

    @Override
    public void onSuccess(zzni response) {
        // This must run before the send below, because the same zzoq object is sent right after.
        request.zza(response.zzc());
        AuthApiClient.backendOf(auth).sendPhoneCodeRemote(context, request, new PhoneCodeSentCallback(auth, callback));
    }
}
