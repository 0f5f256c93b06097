package auth.internal;

import com.google.firebase.auth.EmailAuthCredential;

/**
 * Links an email and password to the signed-in user: an email link request under its own
 * operation id.
 */
public final class EmailPasswordLinkRequest extends EmailLinkRequest {
    public EmailPasswordLinkRequest(EmailAuthCredential credential) {
        super(credential, 2);
    }
}
