package auth.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzoi;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.internal.zzx;

import authinternal.SignInCallback;

/**
 * A request that signs a user in, links a credential to one or signs one in again: once the
 * service hands back the user's tokens and account, the user is built, the callback told, and
 * the task gets the result.
 */
public abstract class AuthResultRequest extends RequestData<AuthResult, SignInCallback> {
    private String operationName;

    public AuthResultRequest(int operationType) {
        super(operationType);
    }

    /** For a request whose name goes with its operation id, as a sign-in and its re-authentication. */
    protected AuthResultRequest(int operationType, String operationName) {
        super(operationType);
        this.operationName = operationName;
    }

    @Override
    public String getOperationName() {
        return operationName;
    }

    /** The signed-in user's tokens as the service takes them, or null when there are none. */
    protected final String userToken() {
        if (user instanceof zzx && ((zzx) user).getTokens() != null) {
            return ((zzx) user).getTokens().zzf();
        }
        return null;
    }

    /** Sends a credential by its kind: email, phone, or a provider's token. */
    protected static void sendCredential(AuthService service, AuthCredential credential,
                                         AuthCallbacks callbacks) throws RemoteException {
        if (credential instanceof EmailAuthCredential) {
            service.signInWithEmailCredential((EmailAuthCredential) credential, callbacks);
        } else if (credential instanceof PhoneAuthCredential) {
            service.verifyPhoneCredential((PhoneAuthCredential) credential, callbacks);
        } else {
            service.signInWithToken(new zzoi(null, credential.token(), false), callbacks);
        }
    }

    @Override
    public final void doExecute() {
        if (tokenResponse == null || userResponse == null) {
            fail(new Status(CommonStatusCodes.INTERNAL_ERROR, "No user came back."));
            return;
        }
        final zzx signedIn = AuthManager.buildUser(app, userResponse);
        signedIn.setTokens(tokenResponse);
        callback.onSignIn(tokenResponse, signedIn);
        succeed(new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return signedIn;
            }
        });
    }
}
