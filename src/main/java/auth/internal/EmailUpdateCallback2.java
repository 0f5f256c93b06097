/*
 * Runs after a token response arrives. It builds a zzny update from the response's zzc() value and
 * the stored email and password, then has AuthApiClient.invokeRefreshUser send it with the same
 * AuthCallback2. Because it is an AuthCallback, it also serves as that call's error listener, so a
 * failure in either step reaches onFailure.
 */
package auth.internal;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.firebase_auth_api.zzni;
import com.google.android.gms.internal.firebase_auth_api.zzny;

/**
 * Once the ID token is available, sends an update that sets the email and password.
 */
public final class EmailUpdateCallback2 implements AuthCallback<zzni> {
    public final AuthApiClient auth;
    public final String email;
    public final String password;
    public final AuthCallback2 callback;

    public EmailUpdateCallback2(AuthApiClient auth, String email, String password, AuthCallback2 callback) {
        this.auth = auth;
        this.email = email;
        this.password = password;
        this.callback = callback;
    }

    @Override
    public void onFailure(@Nullable String message) {
        callback.onFailure(StatusFactory.ErrorCodes.fromMessage(message));
    }

    @Override
    public void onSuccess(zzni response) {
        zzny request = new zzny();
        // The setters are chained on the one zzny object, so request carries all three values when
        // it is passed on.
        request.zzb(response.zzc()).zzd(email).zzc(password);
        AuthApiClient.invokeRefreshUser(auth, callback, response, request, this);
    }
}
