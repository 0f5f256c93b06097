/*
 * Signs in with an email and password under operation 9 and the name "signInWithEmailAndPassword".
 * The protected constructor lets a subclass reuse the same request with its own id and name.
 * send() packs the email, password and tenant into one zzlk, in that order, for
 * signInWithPasswordRequest.
 */
package auth.internal;

import android.os.RemoteException;

import com.google.android.gms.internal.firebase_auth_api.zzlk;

/**
 * Signs a user in with an email and password.
 */
public class EmailSignInRequest extends AuthResultRequest {
    public final String email;
    public final String password;
    public final String tenant;

    public EmailSignInRequest(String email, String password, String tenant) {
        this(email, password, tenant, 9, "signInWithEmailAndPassword");
    }

    protected EmailSignInRequest(String email, String password, String tenant, int operationType,
                                 String operationName) {
        super(operationType, operationName);
        this.email = email;
        this.password = password;
        this.tenant = tenant;
    }

    @Override
    public void send(AuthService service, AuthCallbacks callbacks) throws RemoteException {
        service.signInWithPasswordRequest(new zzlk(email, password, tenant), callbacks);
    }
}
