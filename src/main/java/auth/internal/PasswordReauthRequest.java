package auth.internal;

/**
 * Signs the user in again with an email and password.
 */
public final class PasswordReauthRequest extends EmailSignInRequest {
    public PasswordReauthRequest(String email, String password, String tenant) {
        super(email, password, tenant, 10, "reauthenticateWithEmailPassword");
    }
}
