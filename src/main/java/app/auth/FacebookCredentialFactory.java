/*
 * Wraps a Facebook token string in a FacebookAuthCredential, returned as the general
 * AuthCredential type.
 */
package app.auth;

import androidx.annotation.NonNull;

import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FacebookAuthCredential;

public class FacebookCredentialFactory {

    @NonNull
    public static AuthCredential create(@NonNull String token) {
        return new FacebookAuthCredential(token);
    }
}
