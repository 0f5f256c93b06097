/*
 * Signs in with an email credential under operation 11 and the name "signInWithEmailLink". The
 * credential is sent unchanged through signInWithEmailCredential, and the base class turns the
 * returned tokens and account into the AuthResult.
 */
package auth.internal;

import android.os.RemoteException;

import com.google.firebase.auth.EmailAuthCredential;

/**
 * Signs a user in with an email sign-in link.
 */
public final class EmailSignInLinkRequest extends AuthResultRequest {
    public final EmailAuthCredential emailCredential;

    public EmailSignInLinkRequest(EmailAuthCredential credential) {
        super(11);
        // Stored both as the base credential and as the typed field that send() reads.
        this.credential = credential;
        this.emailCredential = credential;
    }

    @Override
    public String getOperationName() {
        return "signInWithEmailLink";
    }

    @Override
    public void send(AuthService service, AuthCallbacks callbacks) throws RemoteException {
        service.signInWithEmailCredential(emailCredential, callbacks);
    }
}
