/*
 * Sends a credential sign-in under operation 8 with the name "signInWithCredential".
 * CredentialReauthRequest reuses this class through the protected constructor with its own id and
 * name. send() chooses the service call from the credential's runtime type through sendCredential,
 * and the base class's doExecute builds the user from the response.
 */
package auth.internal;

import android.os.RemoteException;

import com.google.firebase.auth.AuthCredential;

/**
 * Signs a user in with a credential.
 */
public class CredentialSignInRequest extends AuthResultRequest {
    public final String password;

    public CredentialSignInRequest(AuthCredential credential, String password) {
        this(credential, password, 8, "signInWithCredential");
    }

    protected CredentialSignInRequest(AuthCredential credential, String password, int operationType,
                                      String operationName) {
        super(operationType, operationName);
        // Sets the credential field inherited from the base class, which send() passes on to
        // sendCredential.
        this.credential = credential;
        this.password = password;
    }

    @Override
    public void send(AuthService service, AuthCallbacks callbacks) throws RemoteException {
        sendCredential(service, credential, callbacks);
    }
}
