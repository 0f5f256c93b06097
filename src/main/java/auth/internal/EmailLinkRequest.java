/*
 * Links an email credential under operation 3, or under a subclass's id, always reporting the name
 * "linkEmailAuthCredential". send() asks the credential for its linking form, bound to the current
 * user's token from userToken(). That token is null when no zzx user with tokens is attached.
 */
package auth.internal;

import android.os.RemoteException;

import com.google.firebase.auth.EmailAuthCredential;

/**
 * Links an email sign-in link to the signed-in user.
 */
public class EmailLinkRequest extends AuthResultRequest {
    public final EmailAuthCredential emailCredential;

    public EmailLinkRequest(EmailAuthCredential credential) {
        this(credential, 3);
    }

    protected EmailLinkRequest(EmailAuthCredential credential, int operationType) {
        super(operationType);
        // The same object is stored twice: credential serves the base class, and emailCredential
        // is the typed copy that send() uses without a cast.
        this.credential = credential;
        this.emailCredential = credential;
    }

    @Override
    public String getOperationName() {
        return "linkEmailAuthCredential";
    }

    @Override
    public void send(AuthService service, AuthCallbacks callbacks) throws RemoteException {
        service.signInWithEmailCredential(emailCredential.forLinking(userToken()), callbacks);
    }
}
