/*
 * Handles the reply of a user lookup. With at least one user, it builds a zzny from the stored
 * token and the PasswordUpdateCallback's callback, then passes everything to
 * AuthApiClient.invokeLinkCredential. Otherwise it fails.
 */
package auth.internal;

import androidx.annotation.Nullable;

import auth.internal.StatusFactory;

import com.google.android.gms.internal.firebase_auth_api.zzmx;
import com.google.android.gms.internal.firebase_auth_api.zzmz;
import com.google.android.gms.internal.firebase_auth_api.zzni;
import com.google.android.gms.internal.firebase_auth_api.zzny;

import java.util.List;

public final class FetchUserCallback implements AuthCallback {
    public final PasswordUpdateCallback auth;
    public final AuthCallback callback;
    public final zzni token;

    public FetchUserCallback(PasswordUpdateCallback auth, AuthCallback authCallback, zzni token) {
        this.auth = auth;
        this.callback = authCallback;
        this.token = token;
    }

    /**
     * Lookup errors go to the PasswordUpdateCallback's resultListener as a Status, not to the
     * wrapped callback.
     */
    @Override
    public final void onFailure(@Nullable String error) {
        this.auth.resultListener.onFailure(StatusFactory.ErrorCodes.fromMessage(error));
    }

    @Override
    public final void onSuccess(Object v) {
        zzmx response = (zzmx) v;
        List<zzmz> users = response.zza();
        // A null list and an empty list both end in onFailure("No users.") on the wrapped
        // callback.
        if (users != null && !users.isEmpty()) {
            // Only the first user is used; any further entries are ignored.
            zzmz localUser = users.get(0);
            zzny localRequest = new zzny();
            localRequest.zzb(this.token.zzc()).zzg(this.auth.callback);
            AuthApiClient.invokeLinkCredential(this.auth.auth, this.auth.resultListener, this.token, localUser, localRequest, this.callback);
            return;
        }
        this.callback.onFailure("No users.");
    }
}
