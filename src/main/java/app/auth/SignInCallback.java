/*
 * Handles sign-in results for a FirebaseAuth. A successful sign-in hands the user and token
 * response to finishSignIn with both flags true. An error with status code 17011, 17021 or 17005
 * signs the user out, and any other error code is ignored.
 */
package app.auth;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzni;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import authinternal.ResultCallback2;

public final class SignInCallback implements authinternal.SignInCallback, ResultCallback2 {

    public final FirebaseAuth auth;

    public SignInCallback(FirebaseAuth auth) {
        this.auth = auth;
    }

    @Override
    public final void onError(Status mStatus) {
        int statusCode = mStatus.getStatusCode();
        if (statusCode == 17011 || statusCode == 17021 || statusCode == 17005) {
            auth.signOutUser();
        }
    }

    @Override
    public final void onSignIn(@NonNull zzni tokenResponse, @NonNull FirebaseUser firebaseUser) {
        auth.finishSignIn(firebaseUser, tokenResponse, true, true);
    }
}
