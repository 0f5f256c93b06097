package authinternal;

import com.google.android.gms.internal.firebase_auth_api.zzni;
import com.google.firebase.auth.FirebaseUser;

/**
 * Told when a request signs a user in: the user's tokens and the user.
 */
public interface SignInCallback {
    void onSignIn(zzni tokenResponse, FirebaseUser firebaseUser);
}
