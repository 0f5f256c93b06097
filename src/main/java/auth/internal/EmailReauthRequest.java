/*
 * Re-authenticates with an email credential under operation 6 and the name
 * "reauthenticateWithEmailLink". Unlike EmailLinkRequest, it sends the credential as given,
 * without binding it to the current user's token.
 */
package auth.internal;

import android.os.RemoteException;

import com.google.firebase.auth.EmailAuthCredential;

/**
 * Signs the user in again with an email credential.
 */
public final class EmailReauthRequest extends AuthResultRequest {
    public final EmailAuthCredential emailCredential;

    public EmailReauthRequest(EmailAuthCredential credential) {
        super(6);
        this.credential = credential;
        this.emailCredential = credential;
    }

    @Override
    public String getOperationName() {
        return "reauthenticateWithEmailLink";
    }

    @Override
    public void send(AuthService service, AuthCallbacks callbacks) throws RemoteException {
        service.signInWithEmailCredential(emailCredential, callbacks);
    }
}
