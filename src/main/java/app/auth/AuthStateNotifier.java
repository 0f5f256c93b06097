/*
 * Runnable that calls onAuthStateChanged on each auth-state listener of the held FirebaseAuth,
 * passing that same instance.
 */
package app.auth;

import com.google.firebase.auth.FirebaseAuth;

public final class AuthStateNotifier implements Runnable {

    public final FirebaseAuth auth;

    public AuthStateNotifier(FirebaseAuth auth) {
        this.auth = auth;
    }

    @Override
    public final void run() {
        for (FirebaseAuth.AuthStateListener authStateListener : FirebaseAuth.getAuthStateListeners(auth)) {
            authStateListener.onAuthStateChanged(auth);
        }
    }
}
