package auth.internal;

import android.os.RemoteException;

import com.google.android.gms.internal.firebase_auth_api.zzlk;

/**
 * Signs a user in with an email and password.
 */
public final class EmailSignInRequest extends AuthResultRequest {
    public final String email;
    public final String password;
    public final String tenant;

    public EmailSignInRequest(String email, String password, String tenant) {
        super(9);
        this.email = email;
        this.password = password;
        this.tenant = tenant;
    }

    @Override
    public String getOperationName() {
        return "signInWithEmailAndPassword";
    }

    @Override
    public void send(AuthService service, AuthCallbacks callbacks) throws RemoteException {
        service.signInWithPasswordRequest(new zzlk(email, password, tenant), callbacks);
    }
}
