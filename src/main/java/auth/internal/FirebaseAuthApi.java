/*
 * Defines the static Api descriptor for the internal auth client, pairing a client key with an
 * AuthClientBuilder under one API name; createAuthManager builds a manager from a context and
 * options.
 */
package auth.internal;

import android.content.Context;

import com.google.android.gms.common.api.Api;

/** Api definitions for the internal Firebase Auth client. */
public final class FirebaseAuthApi {

  public static final Api.ClientKey<AuthServiceClient> clientKey = new Api.ClientKey<>();

  public static final Api.AbstractClientBuilder<AuthServiceClient, AuthApiOptions> clientBuilder = new AuthClientBuilder();

  /**
   * The key and builder must be set before this field, which the static field order here ensures.
   */
  public static final Api<AuthApiOptions> authApi = new Api<>("InternalFirebaseAuth.FIREBASE_AUTH_API", clientBuilder, clientKey);

  public static AuthManager createAuthManager(Context context, AuthApiOptions options) {
    return new AuthManager(context, options);
  }
}
