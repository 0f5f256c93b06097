package auth.internal;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.firebase_auth_api.zzmq;
import com.google.android.gms.internal.firebase_auth_api.zzni;
import com.google.firebase.auth.EmailAuthCredential;

/**
 * Once the ID token of the user to link to is available, signs in with the email credential for
 * that user.
 */
public final class EmailCredentialCallback implements AuthCallback<zzni> {
    public final AuthApiClient auth;
    public final EmailAuthCredential credential;
    public final AuthCallback2 callback;

    public EmailCredentialCallback(AuthApiClient auth, EmailAuthCredential credential, AuthCallback2 callback) {
        this.auth = auth;
        this.credential = credential;
        this.callback = callback;
    }

    @Override
    public void onFailure(@Nullable String message) {
        callback.onFailure(StatusFactory.ErrorCodes.fromMessage(message));
    }

    @Override
    public void onSuccess(zzni response) {
        auth.signInWithCredential(new zzmq(credential, response.zzc()), callback);
    }
}
