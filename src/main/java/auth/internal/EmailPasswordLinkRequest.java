package auth.internal;

import android.os.RemoteException;

import com.google.firebase.auth.EmailAuthCredential;

/**
 * Links an email and password to the signed-in user.
 */
public final class EmailPasswordLinkRequest extends AuthResultRequest {
    public final EmailAuthCredential emailCredential;

    public EmailPasswordLinkRequest(EmailAuthCredential credential) {
        super(2);
        this.credential = credential;
        this.emailCredential = credential;
    }

    @Override
    public String getOperationName() {
        return "linkEmailAuthCredential";
    }

    @Override
    public void send(AuthService service, AuthCallbacks callbacks) throws RemoteException {
        service.signInWithEmailCredential(emailCredential, callbacks);
    }
}
