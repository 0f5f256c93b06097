/*
 * The first step of a two-step identity request. When the token response arrives, its zzc() value
 * is set on the stored zzms request, and that request goes to verifyIdentityRemote on the backend
 * of the AuthApiClient. The reply is handled by a SignInCallback built around this object.
 * Failures are mapped to a Status with StatusFactory.ErrorCodes.fromMessage and reported to
 * resultListener.
 */
package auth.internal;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.firebase_auth_api.zzms;
import com.google.android.gms.internal.firebase_auth_api.zzni;

/**
 * Once the ID token is available, sends the identity request with it; SignInCallback then signs
 * in with the response.
 */
public final class IdentityCallback implements AuthCallback<zzni> {
    public final AuthApiClient auth;
    public final zzms request;
    /**
     * May be null; it is passed on to verifyIdentityRemote as is.
     */
    @Nullable
    public final Context context;
    public final AuthCallback2 resultListener;

    public IdentityCallback(AuthApiClient auth, zzms request, @Nullable Context context,
                            AuthCallback2 resultListener) {
        this.auth = auth;
        this.request = request;
        this.context = context;
        this.resultListener = resultListener;
    }

    @Override
    public void onFailure(@Nullable String message) {
        resultListener.onFailure(StatusFactory.ErrorCodes.fromMessage(message));
    }

    @Override
    public void onSuccess(zzni token) {
        // Changes the stored request in place, so a second onSuccess would overwrite the value set
        // by the first before sending the same object again.
        request.zzb(token.zzc());
        AuthApiClient.backendOf(auth).verifyIdentityRemote(context, request, new SignInCallback(this));
    }
}
