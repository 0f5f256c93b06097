package auth.internal;

import android.os.RemoteException;

import com.google.firebase.auth.AuthCredential;

/**
 * Signs a user in with a credential.
 */
public class CredentialSignInRequest extends AuthResultRequest {
    public final String password;
    private final String operationName;

    public CredentialSignInRequest(AuthCredential credential, String password) {
        this(credential, password, 8, "signInWithCredential");
    }

    protected CredentialSignInRequest(AuthCredential credential, String password, int operationType,
                                      String operationName) {
        super(operationType);
        this.credential = credential;
        this.password = password;
        this.operationName = operationName;
    }

    @Override
    public String getOperationName() {
        return operationName;
    }

    @Override
    public void send(AuthService service, AuthCallbacks callbacks) throws RemoteException {
        sendCredential(service, credential, callbacks);
    }
}
