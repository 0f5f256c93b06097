package auth.internal;

import com.google.firebase.auth.AuthCredential;

/**
 * Signs the user in again with a credential.
 */
public final class CredentialReauthRequest extends CredentialSignInRequest {
    public CredentialReauthRequest(AuthCredential credential, String password) {
        super(credential, password, 7, "reauthenticateWithCredential");
    }
}
