/*
 * After a successful call, builds a zzny request from the response's zzc token and the stored
 * email. It then hands that request to AuthApiClient.invokeRefreshUser along with this callback,
 * and failures become a Status for the AuthCallback2.
 */
package auth.internal;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzni;
import com.google.android.gms.internal.firebase_auth_api.zzny;

public final class EmailUpdateCallback implements AuthCallback {
  public final AuthApiClient auth;
  public final String email;
  public final AuthCallback2 callback;

  public EmailUpdateCallback(
      AuthApiClient auth, String email, AuthCallback2 callback) {
    this.auth = auth;
    this.email = email;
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
    String idToken = tokenResponse.zzc();
    zzny request = new zzny();
    // zzb receives the token taken from the response and zzd receives the email held since
    // construction.
    request.zzb(idToken).zzd(email);
    AuthApiClient.invokeRefreshUser(auth, callback, tokenResponse, request, this);
  }
}
