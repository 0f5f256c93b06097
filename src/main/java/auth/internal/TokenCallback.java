/*
 * On success, casts the result to zznx and reports its zzd value through onEmailSent. Failure
 * messages become a Status.
 */
package auth.internal;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zznx;

public final class TokenCallback implements AuthCallback {
  public final AuthCallback2 callback;

  public TokenCallback(AuthApiClient auth, AuthCallback2 callback) {
    this.callback = callback;
  }

  @Override
  public final void onFailure(@Nullable String message) {
    Status status = StatusFactory.ErrorCodes.fromMessage(message);
    callback.onFailure(status);
  }

  @Override
  public final void onSuccess(Object input) {
    zznx result = (zznx) input;
    callback.onEmailSent(result.zzd());
  }
}
