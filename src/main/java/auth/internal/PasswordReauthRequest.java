package auth.internal;

import android.os.RemoteException;

import com.google.android.gms.internal.firebase_auth_api.zzlk;

/**
 * Signs the user in again with an email and password.
 */
public final class PasswordReauthRequest extends AuthResultRequest {
    public final String email;
    public final String password;
    public final String tenant;

    public PasswordReauthRequest(String email, String password, String tenant) {
        super(10);
        this.email = email;
        this.password = password;
        this.tenant = tenant;
    }

    @Override
    public String getOperationName() {
        return "reauthenticateWithEmailPassword";
    }

    @Override
    public void send(AuthService service, AuthCallbacks callbacks) throws RemoteException {
        service.signInWithPasswordRequest(new zzlk(email, password, tenant), callbacks);
    }
}
