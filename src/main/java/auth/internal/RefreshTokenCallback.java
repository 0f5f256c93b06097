/*
 * On success, rebuilds a zzni from a zznz using zzb, zza and then zzc boxed as a Long, with the
 * type "Bearer". It then calls AuthApiClient.invokeReauthenticateUser with Boolean.TRUE and this
 * callback, and failures become a Status for the AuthCallback2.
 */
package auth.internal;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzni;
import com.google.android.gms.internal.firebase_auth_api.zznz;

public final class RefreshTokenCallback implements AuthCallback {
  public final AuthApiClient auth;
  public final AuthCallback2 callback;

  public RefreshTokenCallback(AuthApiClient auth, AuthCallback2 callback) {
    this.auth = auth;
    this.callback = callback;
  }

  @Override
  public final void onFailure(@Nullable String message) {
    Status status = StatusFactory.ErrorCodes.fromMessage(message);
    callback.onFailure(status);
  }

  @Override
  public final void onSuccess(Object input) {
    zznz refreshResponse = (zznz) input;
    zzni tokenResponse =
        new zzni(
            refreshResponse.zzb(),
            refreshResponse.zza(),
            Long.valueOf(refreshResponse.zzc()),
            "Bearer");
    // This call passes Boolean.TRUE, while the same call in SignInResponseCallback passes
    // Boolean.FALSE.
    AuthApiClient.invokeReauthenticateUser(
        auth, tokenResponse, null, null, Boolean.TRUE, null, callback, this);
  }
}
