package auth.internal;

import android.os.RemoteException;

import com.google.firebase.auth.AuthCredential;

/**
 * Signs a user in with a credential.
 */
public final class CredentialSignInRequest extends AuthResultRequest {
    public final String password;

    public CredentialSignInRequest(AuthCredential credential, String password) {
        super(8);
        this.credential = credential;
        this.password = password;
    }

    @Override
    public String getOperationName() {
        return "signInWithCredential";
    }

    @Override
    public void send(AuthService service, AuthCallbacks callbacks) throws RemoteException {
        sendCredential(service, credential, callbacks);
    }
}
