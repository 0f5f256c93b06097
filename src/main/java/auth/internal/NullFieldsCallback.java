/*
 * Turns a successful zzni into a zzny request that carries its zzc token, with both zzc and zzd
 * passed null. It then calls AuthApiClient.invokeRefreshUser with this callback, and failures
 * become a Status for the AuthCallback2.
 */
package auth.internal;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzni;
import com.google.android.gms.internal.firebase_auth_api.zzny;

public final class NullFieldsCallback implements AuthCallback {
  public final AuthApiClient auth;
  public final AuthCallback2 callback;

  public NullFieldsCallback(AuthApiClient auth, AuthCallback2 callback) {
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
    zzni tokenResponse = (zzni) input;
    final zzny request = new zzny();
    // Both zzc and zzd receive null explicitly, so the request sends null for them instead of
    // leaving them unset.
    request.zzb(tokenResponse.zzc())
        .zzc(null)
        .zzd(null);
    AuthApiClient.invokeRefreshUser(auth, callback, tokenResponse, request, this);
  }
}
