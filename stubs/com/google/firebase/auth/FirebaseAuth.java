// Stand-in for com.google.firebase.auth.FirebaseAuth (Firebase Auth, a sign-in service that can't
// be had here). signInWithCredential completes for the identity that the provider's token names
// (the Google and Facebook sign-in stand-ins issue unsigned JWTs for a local identity taken from a
// setting); getIdToken then yields an unsigned ID token for that user, which the app sends to its
// own server. No network; tasks through the real play-services-tasks. The vendored client's
// app.auth classes reach it too: AuthComponentFactory builds one for a FirebaseApp,
// app.auth.SignInCallback finishes a sign-in or signs out, and AuthListenersNotifier reads the ID
// token listeners.
package com.google.firebase.auth;

import android.net.Uri;
import android.util.Base64;

import com.google.android.gms.internal.firebase_auth_api.zzni;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;
import com.google.firebase.internal.InternalTokenResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.auth.AuthListenersNotifier;
import app.auth.AuthStateNotifier;

public class FirebaseAuth {
    private static final long TOKEN_LIFETIME_SECONDS = 3600;
    private static FirebaseAuth instance;

    private final List<AuthStateListener> authStateListeners = new ArrayList<>();
    private final List<com.google.firebase.auth.internal.IdTokenListener> internalIdTokenListeners = new ArrayList<>();
    private final List<IdTokenListener> idTokenListeners = new ArrayList<>();
    private FirebaseUser currentUser;

    /** Told when a user signs in. */
    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    /** Told when the signed-in user's ID token changes. */
    public interface IdTokenListener {
        void onIdTokenChanged(FirebaseAuth auth);
    }

    public FirebaseAuth() {
    }

    /** The instance that app.auth.AuthComponentFactory builds for an app. */
    public FirebaseAuth(FirebaseApp app) {
    }

    public static List<AuthStateListener> getAuthStateListeners(FirebaseAuth auth) {
        return new ArrayList<>(auth.authStateListeners);
    }

    public static List<com.google.firebase.auth.internal.IdTokenListener> getInternalIdTokenListeners(FirebaseAuth auth) {
        return new ArrayList<>(auth.internalIdTokenListeners);
    }

    public static List<IdTokenListener> getIdTokenListeners(FirebaseAuth auth) {
        return new ArrayList<>(auth.idTokenListeners);
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        return getInstance();
    }

    /** Signs the current user out and tells the auth state listeners. */
    public void signOutUser() {
        if (currentUser != null) {
            currentUser = null;
            new AuthStateNotifier(this).run();
        }
    }

    /** Makes the user that a request signed in the current one and tells the listeners. */
    public void finishSignIn(FirebaseUser user, zzni tokenResponse, boolean notifyAuthState,
                             boolean notifyIdToken) {
        currentUser = user;
        if (notifyIdToken) {
            new AuthListenersNotifier(this, new InternalTokenResult(tokenResponse.zzc())).run();
        }
        if (notifyAuthState) {
            new AuthStateNotifier(this).run();
        }
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        JSONObject claims = readClaims(credential.token());
        String subject = claims == null ? null : claims.optString("sub", null);
        if (subject == null || subject.isEmpty()) {
            return Tasks.forException(new FirebaseException(
                    "The sign-in credential names no identity."));
        }
        String uid = UUID.nameUUIDFromBytes((credential.getProvider() + ":" + subject)
                .getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        final SignedInUser user = new SignedInUser(uid, credential.getProvider(),
                claims.optString("name", null), claims.optString("email", null),
                claims.optString("picture", null));
        currentUser = user;
        new AuthStateNotifier(this).run();
        return Tasks.forResult(new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }
        });
    }

    Task<GetTokenResult> getAccessToken(FirebaseUser user, boolean forceRefresh) {
        if (!(user instanceof SignedInUser) || user != currentUser) {
            return Tasks.forException(new FirebaseException("The user is not signed in."));
        }
        SignedInUser signedIn = (SignedInUser) user;
        long now = System.currentTimeMillis() / 1000;
        if (forceRefresh || signedIn.token == null || now >= signedIn.expiresAt) {
            Map<String, Object> firebase = new HashMap<>();
            firebase.put("sign_in_provider", signedIn.providerId);
            Map<String, Object> claims = new HashMap<>();
            claims.put("iss", "firebase");
            claims.put("sub", signedIn.uid);
            claims.put("iat", now);
            claims.put("exp", now + TOKEN_LIFETIME_SECONDS);
            if (signedIn.name != null) claims.put("name", signedIn.name);
            if (signedIn.email != null) claims.put("email", signedIn.email);
            claims.put("firebase", firebase);
            String token = base64Url("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "."
                    + base64Url(new JSONObject(claims).toString()) + ".";
            signedIn.token = new GetTokenResult(token, claims);
            signedIn.expiresAt = now + TOKEN_LIFETIME_SECONDS;
        }
        return Tasks.forResult(signedIn.token);
    }

    /** The claims of a JWT's payload, or, for a plain token, the token itself as the subject. */
    private static JSONObject readClaims(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        String[] parts = token.split("\\.", -1);
        try {
            if (parts.length == 3) {
                return new JSONObject(new String(Base64.decode(parts[1], Base64.URL_SAFE),
                        StandardCharsets.UTF_8));
            }
            return new JSONObject().put("sub", token);
        } catch (JSONException | IllegalArgumentException e) {
            return null;
        }
    }

    private static String base64Url(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    private static final class SignedInUser extends FirebaseUser {
        final String uid;
        final String providerId;
        final String name;
        final String email;
        final String photoUrl;
        GetTokenResult token;
        long expiresAt;

        SignedInUser(String uid, String providerId, String name, String email, String photoUrl) {
            this.uid = uid;
            this.providerId = providerId;
            this.name = name;
            this.email = email;
            this.photoUrl = photoUrl;
        }

        @Override
        public String getUid() {
            return uid;
        }

        @Override
        public String getDisplayName() {
            return name;
        }

        @Override
        public String getEmail() {
            return email;
        }

        @Override
        public String getPhoneNumber() {
            return null;
        }

        @Override
        public Uri getPhotoUrl() {
            return photoUrl == null ? null : Uri.parse(photoUrl);
        }

        @Override
        public List<String> zza() {
            return java.util.Collections.singletonList(providerId);
        }
    }
}
