/*
 * On success, builds a new token object from the response and reauthenticates the user with it
 * through AuthApiClient; on failure, maps the message to a Status for the AuthCallback2.
 */
package auth.internal;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzni;
import com.google.android.gms.internal.firebase_auth_api.zznz;

/**
 * Handles a token response by building a bearer token from it and passing that on.
 */
public final class RefreshTokenCallback2 implements AuthCallback<zznz> {

  public final AuthCallback2 callback;
  public final AuthApiClient authClient;

  public RefreshTokenCallback2(
      AuthApiClient authClient,
      AuthCallback2 callback
  ) {
    this.authClient = authClient;
    this.callback = callback;
  }

  @Override
  public void onFailure(@Nullable String message) {
    // A null message is passed on as is to the Status mapping.
    Status status = StatusFactory.ErrorCodes.fromMessage(message);
    callback.onFailure(status);
  }

  @Override
  public void onSuccess(zznz result) {
    // The response fields are reordered: zzb comes first, then zza, then zzc boxed as a Long, with
    // the type fixed to "Bearer".
    zzni userInfo =
        new zzni(
            result.zzb(),
                result.zza(),
            Long.valueOf(result.zzc()),
                "Bearer");

    // Only the token object, Boolean.TRUE, the callback and this instance are supplied; the three
    // other arguments are null.
    AuthApiClient
        .invokeReauthenticateUser(
            authClient,
            userInfo,
            null,
            null,
            Boolean.TRUE,
            null,
            callback,
            this);
  }
}
