/*
 * Runnable that first passes the stored token result to each internal id-token listener of the
 * held FirebaseAuth. It then calls each public id-token listener with the FirebaseAuth instance
 * itself, so internal listeners are always notified first.
 */
package app.auth;

import com.google.firebase.auth.FirebaseAuth;

import com.google.firebase.auth.internal.IdTokenListener;
import com.google.firebase.internal.InternalTokenResult;

public final class AuthListenersNotifier implements Runnable {

    public final FirebaseAuth auth;
    public final InternalTokenResult user;

    public AuthListenersNotifier(FirebaseAuth auth, InternalTokenResult user) {
        this.auth = auth;
        this.user = user;
    }

    @Override
    public final void run() {
        for (IdTokenListener idTokenListener : FirebaseAuth.getInternalIdTokenListeners(auth)) {
            idTokenListener.onIdTokenChanged(user);
        }
        for (FirebaseAuth.IdTokenListener listener : FirebaseAuth.getIdTokenListeners(auth)) {
            listener.onIdTokenChanged(auth);
        }
    }
}
