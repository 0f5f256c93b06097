/*
 * Adapts an AuthCallback to an AuthCallback2. A failure message becomes a Status through
 * StatusFactory.ErrorCodes.fromMessage, and a success calls onSuccess() with no data.
 */
package auth.internal;

import auth.internal.StatusFactory;

import com.google.android.gms.internal.firebase_auth_api.zzng;

public final class ReauthCallback implements AuthCallback {
    public final AuthCallback2 listener;

    public ReauthCallback(AuthApiClient auth, AuthCallback2 listener) {
        this.listener = listener;
    }

    @Override
    public final void onFailure(String error) {
        this.listener.onFailure(StatusFactory.ErrorCodes.fromMessage(error));
    }

    @Override
    public final void onSuccess(Object v) {
        zzng info = (zzng) v;
        this.listener.onSuccess();
    }
}
