/*
 * Builds a GoogleAuthCredential from an ID token and an access token, either of which may be null.
 */
package app.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.GoogleAuthCredential;

public class GoogleCredentialFactory {

    @NonNull
    public static AuthCredential create(@Nullable String token, @Nullable String accessToken) {
        return new GoogleAuthCredential(token, accessToken);
    }
}
