/*
 * Links a provider credential under operation 5 and the name "linkFederatedCredential". send()
 * wraps the credential's token in a zzoi and passes it to linkWithToken, together with the current
 * user's token from userToken(), which is null when no such user is attached.
 */
package auth.internal;

import android.os.RemoteException;

import com.google.android.gms.internal.firebase_auth_api.zzoi;
import com.google.firebase.auth.AuthCredential;

/**
 * Links a provider's credential to the signed-in user.
 */
public final class GenericLinkRequest extends AuthResultRequest {

    public GenericLinkRequest(AuthCredential credential) {
        super(5);
        this.credential = credential;
    }

    @Override
    public String getOperationName() {
        return "linkFederatedCredential";
    }

    @Override
    public void send(AuthService service, AuthCallbacks callbacks) throws RemoteException {
        service.linkWithToken(userToken(), new zzoi(null, credential.token(), false), callbacks);
    }
}
