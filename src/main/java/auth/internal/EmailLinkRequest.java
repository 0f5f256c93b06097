package auth.internal;

import android.os.RemoteException;

import com.google.firebase.auth.EmailAuthCredential;

/**
 * Links an email sign-in link to the signed-in user.
 */
public final class EmailLinkRequest extends AuthResultRequest {
    public final EmailAuthCredential emailCredential;

    public EmailLinkRequest(EmailAuthCredential credential) {
        super(3);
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
