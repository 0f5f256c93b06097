package auth.internal;

import android.os.RemoteException;

import com.google.firebase.auth.AuthCredential;

/**
 * Signs the user in again with a credential.
 */
public final class CredentialReauthRequest extends AuthResultRequest {
    public final String password;

    public CredentialReauthRequest(AuthCredential credential, String password) {
        super(7);
        this.credential = credential;
        this.password = password;
    }

    @Override
    public String getOperationName() {
        return "reauthenticateWithCredential";
    }

    @Override
    public void send(AuthService service, AuthCallbacks callbacks) throws RemoteException {
        sendCredential(service, credential, callbacks);
    }
}
